/*
 * Turns annotated classes into SQLite tables by reflection. DatabaseBuilder reads a helper class's
 * Database annotation and creates the helper with its no-argument constructor. It then gives the
 * helper a SQLiteOpenHelper that makes one table per listed entity. tableName, columnName, fields
 * and sqlType are shared with FreezaDao, so both map the same fields to the same columns.
 */
package com.alrebex.rcommonlib.freeza

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alrebex.rcommonlib.freeza.annotation.Database
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object Freeza {

    class DatabaseBuilder(private val context: Context) {

        /** Creates the helper and its SQLite file from the class's [Database] annotation. */
        fun <T : FreezaDatabaseHelper> build(cls: Class<T>): T {
            val database = cls.getAnnotation(Database::class.java)
                ?: throw IllegalArgumentException("${cls.name} has no @Database")
            val entities = database.entities.map { it.java }
            val helper = cls.getDeclaredConstructor().newInstance()
            // SQLiteOpenHelper opens the file lazily, so onCreate and onUpgrade run on the first
            // writableDatabase access, not here.
            helper.openHelper = object : SQLiteOpenHelper(context, database.name, null, database.version) {
                override fun onCreate(db: SQLiteDatabase) {
                    entities.forEach { db.execSQL(createTableSql(it)) }
                }

                // Any version change drops every listed table and recreates it empty, so stored
                // rows are lost. Tables of classes no longer listed are left as they are.
                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    entities.forEach { db.execSQL("DROP TABLE IF EXISTS ${tableName(it)}") }
                    onCreate(db)
                }
            }
            return helper
        }
    }

    /**
     * The table is named after the class's simple name, so OfferVideo gives offer_video.
     */
    internal fun tableName(cls: Class<*>) = columnName(cls.simpleName)

    /** unitId -> unit_id */
    internal fun columnName(name: String) =
        name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()

    /** The stored fields of an entity and its superclasses: neither static, transient nor synthetic. */
    internal fun fields(cls: Class<*>): List<Field> {
        val list = mutableListOf<Field>()
        var type: Class<*>? = cls
        // Walks up to but not including Object, so a superclass's fields come after the subclass's
        // own.
        while (type != null && type != Any::class.java) {
            // Skips fields whose names contain '$' and fields whose type sqlType does not map.
            // Only String, Int, Long, Boolean, Double and Float fields, primitive or boxed, are
            // stored.
            type.declaredFields.filter {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers)
                        && !it.isSynthetic && !it.name.contains('$') && sqlType(it.type) != null
            }.forEach { it.isAccessible = true; list.add(it) }
            type = type.superclass
        }
        return list
    }

    /**
     * Boolean shares INTEGER with Int and Long. Every other type gives null, which fields uses to
     * leave it out.
     */
    internal fun sqlType(type: Class<*>): String? = when (type) {
        String::class.java -> "TEXT"
        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType -> "INTEGER"
        Double::class.javaPrimitiveType, Float::class.javaPrimitiveType,
        Double::class.javaObjectType, Float::class.javaObjectType -> "REAL"
        else -> null
    }

    /**
     * For example, fields unitId: String and count: Int give "(_fid INTEGER PRIMARY KEY
     * AUTOINCREMENT, unit_id TEXT, count INTEGER)". The table alone adds _fid, and SQLite fills
     * it.
     */
    private fun createTableSql(cls: Class<*>) = fields(cls).joinToString(
        ", ", "CREATE TABLE IF NOT EXISTS ${tableName(cls)} (_fid INTEGER PRIMARY KEY AUTOINCREMENT, ", ")"
    ) { "${columnName(it.name)} ${sqlType(it.type)}" }
}
