/*
 * Keeps the generic List<SubjectBean> type at runtime for Gson deserialization.
 */
package com.renvenia.tac.ui.student.ui.fragment

import com.renvenia.tac.model.bean.study.SubjectBean
import com.google.gson.reflect.TypeToken

class SubjectBeanListTypeToken : TypeToken<List<SubjectBean>>()
