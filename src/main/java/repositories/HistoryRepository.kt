package repositories

import app.history.HistoryDao

/**
 * The data-source layer under EditCallback: every call goes straight to the DAO.
 */
class HistoryRepository(historyDao: HistoryDao) : HistoryDao by historyDao
