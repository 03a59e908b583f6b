/*
 * An Exception subclass that adds nothing but its own type.
 */
package com.ixvilin.pushnote.util

class GetOfferingsException(message: String) : Exception(message)
