package com.alrebex.rcommonlib.freeza.annotation

/** Marks a DAO method parameter as a where-column; the DAO's lambda gives the values in order. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Parameter(val columnName: String)
