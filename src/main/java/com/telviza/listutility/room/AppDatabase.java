package com.telviza.listutility.room;

import z0.q;

import dao.FilterItemDao;

/**
 * The database exposes only the FilterItem DAO. AppDatabase_Impl supplies the concrete
 * implementation.
 */
public abstract class AppDatabase extends q {
  public abstract FilterItemDao getFilterItemDao();
}
