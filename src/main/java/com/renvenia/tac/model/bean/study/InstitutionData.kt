/*
 * An empty, non-data class, so two instances are equal only when identical.
 */
package com.renvenia.tac.model.bean.study

class InstitutionData
