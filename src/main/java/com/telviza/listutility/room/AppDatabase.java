/*
 * Abstract Room database exposing one FilterItemDao accessor, which a concrete subclass
 * implements.
 */
package com.telviza.listutility.room;

import androidx.room.RoomDatabase;

import dao.FilterItemDao;

public abstract class AppDatabase extends RoomDatabase {
  public abstract FilterItemDao getFilterItemDao();
}
