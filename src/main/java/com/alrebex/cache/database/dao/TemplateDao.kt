/*
 * Reads and writes the Template row for a unit id. updateOrAddSetting inserts a template when none
 * exists for the unit and updates the existing one otherwise.
 */
package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class TemplateDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * get one Template
     */
    fun getTemplateByUnitId(@Parameter(columnName = "unit_id") unitId: String): Template? {
        // All matching rows are selected without a limit, and the first is returned, or null when
        // there are none.
        return select(
            Template::class.java,
            { arrayOf(unitId) },
            null,
            null,
            null
        ).let {
            if (it.isNotEmpty()) {
                it[0]
            } else null
        }
    }

    fun updateOrAddSetting(
        template: Template,
        @Parameter(columnName = "unit_id") unitId: String = template.unitId
    ) {
        if (getTemplateByUnitId(unitId) == null) {
            insert(template)
        } else {
            update(template, { arrayOf(unitId) }, null)
        }
    }
}
