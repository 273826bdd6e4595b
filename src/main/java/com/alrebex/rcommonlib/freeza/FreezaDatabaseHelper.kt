package com.alrebex.rcommonlib.freeza

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Base of every Freeza database; [Freeza.DatabaseBuilder] gives it its open helper. */
open class FreezaDatabaseHelper {

    internal lateinit var openHelper: SQLiteOpenHelper

    val writableDatabase: SQLiteDatabase
        get() = openHelper.writableDatabase
}
