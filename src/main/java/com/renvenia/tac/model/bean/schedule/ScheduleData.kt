/*
 * Holds three schedule counts, for student, parent and institution, each defaulting to zero.
 */
package com.renvenia.tac.model.bean.schedule

import unnamed.NameAliases

data class ScheduleData(
    @NameAliases("student")
    val student :Int =0 ,
    @NameAliases("parent")
    val parent :Int =0,
    @NameAliases("institution")
    val institution:Int =0,

)
