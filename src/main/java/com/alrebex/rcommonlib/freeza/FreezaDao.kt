/*
 * Maps entities to rows of the table Freeza names after their class, reading and writing the
 * fields Freeza.fields lists by reflection. select, update and delete build their WHERE clause in
 * where. That clause takes its column names from the Parameter annotations of the DAO method
 * callerColumns finds on the call stack. These calls must therefore come from a FreezaDao subclass
 * method whose parameters carry those annotations. Every call goes through the helper's
 * writableDatabase.
 */
package com.alrebex.rcommonlib.freeza

import android.content.ContentValues
import android.database.Cursor
import com.alrebex.rcommonlib.freeza.annotation.Parameter

/**
 * Base of the DAOs. The where-columns of select, update and delete are the [Parameter]
 * annotations of the calling DAO method, in order; whereArgs gives their values and ops their
 * operators ("=" when none). Values are always bound as parameters.
 */
open class FreezaDao(private val db: FreezaDatabaseHelper) {

    /**
     * Each row becomes an entity through the class's no-argument constructor, made accessible so a
     * private one works. A column missing from the result, or NULL, leaves the field at its
     * constructor value.
     */
    fun <T> select(
        cls: Class<T>,
        whereArgs: (() -> Array<*>)? = null,
        ops: (() -> Array<String>)? = null,
        orderBy: String? = null,
        limit: Int? = null
    ): List<T> {
        val where = where(whereArgs, ops)
        val list = mutableListOf<T>()
        // limit is passed as text, as SQLiteDatabase.query expects. A null orderBy or limit leaves
        // the result unordered or unlimited.
        db.writableDatabase.query(
            Freeza.tableName(cls), null, where?.first, where?.second, null, null, orderBy, limit?.toString()
        ).use { cursor ->
            val fields = Freeza.fields(cls)
            while (cursor.moveToNext()) {
                val entity = cls.getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
                fields.forEach { readField(cursor, it, entity) }
                list.add(entity)
            }
        }
        return list
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row.
     */
    fun insert(entity: Any): Long =
        db.writableDatabase.insert(Freeza.tableName(entity.javaClass), null, values(entity))

    /**
     * Without whereArgs, every row of the table gets the entity's values. Null fields are written
     * as NULL, so they clear those columns.
     */
    fun update(entity: Any, whereArgs: (() -> Array<*>)? = null, ops: (() -> Array<String>)? = null): Int {
        val where = where(whereArgs, ops)
        return db.writableDatabase.update(
            Freeza.tableName(entity.javaClass), values(entity), where?.first, where?.second
        )
    }

    /**
     * Without whereArgs, every row of the table is deleted; returns the count removed.
     */
    fun delete(cls: Class<*>, whereArgs: (() -> Array<*>)? = null, ops: (() -> Array<String>)? = null): Int {
        val where = where(whereArgs, ops)
        return db.writableDatabase.delete(Freeza.tableName(cls), where?.first, where?.second)
    }

    /**
     * For example, columns [unit_id, status], values ["u1", true] and ops ["=", ">"] give "unit_id
     * = ? AND status > ?" with args ["u1", "1"]. A missing op defaults to "=". The number of
     * conditions follows values, so values must not outnumber the annotated columns. Booleans
     * become "1"/"0", matching how ContentValues stores them.
     */
    private fun where(whereArgs: (() -> Array<*>)?, ops: (() -> Array<String>)?): Pair<String, Array<String>>? {
        // Null means no WHERE clause at all, and the stack is then never inspected.
        whereArgs ?: return null
        val columns = callerColumns()
        val values = whereArgs()
        val operators = ops?.invoke()
        val selection = values.indices.joinToString(" AND ") { i ->
            "${columns[i]} ${operators?.getOrNull(i) ?: "="} ?"
        }
        return selection to values.map { if (it is Boolean) (if (it) "1" else "0") else it.toString() }.toTypedArray()
    }

    /** The column names of the first DAO method on the stack that carries @Parameter annotations. */
    private fun callerColumns(): List<String> {
        // The stack is walked from the innermost frame and FreezaDao's own frames are skipped, so
        // the first subclass frame is the DAO method nearest this call.
        for (frame in Thread.currentThread().stackTrace) {
            val cls = try {
                // Classes are loaded without being initialised. Frames whose class this loader
                // cannot find are skipped.
                Class.forName(frame.className, false, javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                continue
            }
            if (cls == FreezaDao::class.java || !FreezaDao::class.java.isAssignableFrom(cls)) continue
            // Among overloads of the frame's method name, the one with the most annotated
            // parameters wins. A subclass frame with none is passed over and the walk goes on.
            val columns = cls.declaredMethods.filter { it.name == frame.methodName && !it.isSynthetic }
                .map { m -> m.parameterAnnotations.mapNotNull { a -> a.filterIsInstance<Parameter>().firstOrNull()?.columnName } }
                .maxByOrNull { it.size }
            if (!columns.isNullOrEmpty()) return columns
        }
        throw IllegalStateException("No @Parameter on the calling DAO method")
    }

    private fun values(entity: Any) = ContentValues().apply {
        Freeza.fields(entity.javaClass).forEach { f ->
            val key = Freeza.columnName(f.name)
            when (val v = f.get(entity)) {
                null -> putNull(key)
                is String -> put(key, v)
                is Int -> put(key, v)
                is Long -> put(key, v)
                is Boolean -> put(key, v)
                is Double -> put(key, v)
                is Float -> put(key, v)
            }
        }
    }

    /**
     * Booleans are read back as non-zero ints. The else branch covers Float, the one type fields
     * allows that is not listed above.
     */
    private fun readField(cursor: Cursor, f: java.lang.reflect.Field, entity: Any?) {
        val i = cursor.getColumnIndex(Freeza.columnName(f.name))
        if (i < 0 || cursor.isNull(i)) return
        f.set(entity, when (f.type) {
            String::class.java -> cursor.getString(i)
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(i)
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(i)
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(i) != 0
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> cursor.getDouble(i)
            else -> cursor.getFloat(i)
        })
    }
}
