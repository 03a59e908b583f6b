/*
 * Carries only a message, and its type alone sets it apart from other exceptions.
 */
package com.ixvilin.pushnote.util

class PurchaseException(message: String) : Exception(message)
