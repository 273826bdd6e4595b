package com.alrebex.rcommonlib.freeza.annotation

import kotlin.reflect.KClass

/** Names the database file, its version and the entity classes that get a table each. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Database(val version: Int, val name: String, val entities: Array<KClass<*>>)
