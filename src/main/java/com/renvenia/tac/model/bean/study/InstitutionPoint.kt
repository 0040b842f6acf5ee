/*
 * Holds answer and correct counts for one topic, both across all users and within the institution,
 * so the two can be compared side by side. topic_id and topic_name can be reassigned, but the four
 * counts are fixed once the object is built.
 */
package com.renvenia.tac.model.bean.study

data class InstitutionPoint(
    var topic_id: Int,                      //机构知识点id
    var topic_name: String,                 //机构知识点名称
    val answer_count_all: Int,              //总体答题个数
    val correct_count_all: Int,             //总体正确个数
    val answer_count_institution: Int,      //机构答题个数
    val correct_count_institution: Int      //机构正确个数
)
