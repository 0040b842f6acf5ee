/*
 * Holds each exam system's subject list in a form that can be passed as a Parcelable, and works
 * out which systems to show and which subjects go on each edition page. A logged-in student sees
 * JINGSAI plus the system code from their own account; anyone else sees every system whose list is
 * not empty. Edition pages come from the distinct trimmed compatEdition values of a system's
 * subjects, and system lookups ignore case.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.TacAccountManager

@Parcelize
data class SystemSubjectsResponse(
    val JINGSAI: List<SubjectBean> = emptyList(),
    val ALEVEL: List<SubjectBean> = emptyList(),
    val AP: List<SubjectBean> = emptyList(),
    val AS: List<SubjectBean> = emptyList(),
    val IB: List<SubjectBean> = emptyList(),
    val IGCSE: List<SubjectBean> = emptyList(),
    val OLEVEL: List<SubjectBean> = emptyList(),
    val SQA: List<SubjectBean> = emptyList()
) : Parcelable {

    private fun subjectsForSystemAndEdition(systemCode: String, editionName: String): ArrayList<SubjectBean> {
        return subjectsForSystem(systemCode)
            .filter { it.compatEdition?.trim().equals(editionName.trim(), ignoreCase = true) }
            .toCollection(ArrayList())
    }

    /** 仅含有科目的体系，顺序: JINGSAI -> IGCSE -> ALEVEL -> IB -> AP -> OLEVEL -> AS -> SQA */
    private fun availableAllSystemCodes(): List<String> = listOf(
        "JINGSAI" to JINGSAI,
        "IGCSE" to IGCSE,
        "ALEVEL" to ALEVEL,
        "IB" to IB,
        "AP" to AP,
        "OLEVEL" to OLEVEL,
        "AS" to AS,
        "SQA" to SQA
    ).filter { (_, subjects) -> subjects.isNotEmpty() }.map { (system, _) -> system }

    /** 已登录用户：只显示竞赛体系（JINGSAI）和用户自己体系的科目 */
    private fun availableSystemCodesForLoggedInUser(): List<String> {
        // Any missing link from account down to system_code gives an empty string, and then only
        // JINGSAI is listed.
        val userSystemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code.orEmpty()
        val normalizedUserSystemCode = normalizeSystemCode(userSystemCode)
        return buildList {
            add("JINGSAI")
            // This check stops JINGSAI from being listed twice when the student's own system is
            // the competition system.
            if (normalizedUserSystemCode.isNotEmpty() && normalizedUserSystemCode != "JINGSAI") {
                add(normalizedUserSystemCode)
            }
        }
    }

    /** 返回可见的体系Code列表 */
    fun availableSystemCodes(): List<String> {
        return when {
            // On the student path the codes come from the account, not from which subject lists
            // have entries.
            TacAccountManager.isLoggedIn() && TacAccountManager.isStudent() -> availableSystemCodesForLoggedInUser()
            else -> this.availableAllSystemCodes()
        }
    }

    private fun normalizeSystemCode(systemCode: String): String {
        // "a-level" and "A Level" both normalise to "ALEVEL". Any other code, such as "ig cse",
        // comes back as the uppercase original "IG CSE", with spaces and hyphens kept.
        val normalized = systemCode.uppercase().replace("-", "").replace(" ", "")
        return when (normalized) {
            "ALEVEL" -> "ALEVEL"
            "OLEVEL" -> "OLEVEL"
            else -> systemCode.uppercase()
        }
    }

    fun editionsForSystem(systemCode: String): List<String> =
        subjectsForSystem(systemCode)
            .mapNotNull { it.compatEdition?.trim()?.takeIf { value -> value.isNotEmpty() } }
            .distinct()

    fun hasEditions(systemCode: String): Boolean = editionsForSystem(systemCode).isNotEmpty()

    /**
     * Always at least one page, so a system with no editions still shows a single page of all its
     * subjects.
     */
    fun editionPageCount(systemCode: String): Int = editionsForSystem(systemCode).size.coerceAtLeast(1)

    fun subjectsForEditionPage(systemCode: String, edition: String): ArrayList<SubjectBean> {
        val editions = editionsForSystem(systemCode)
        // With no editions the edition argument is ignored and a copy of the whole system list is
        // returned.
        if (editions.isEmpty()) return ArrayList(subjectsForSystem(systemCode))

        val selectedEdition = edition.trim()
        // When editions exist, a blank edition matches nothing and gives an empty page.
        if (selectedEdition.isEmpty()) return arrayListOf()

        return subjectsForSystemAndEdition(systemCode, selectedEdition)
    }

    /**
     * Unknown codes give an empty list, which then yields no editions and a page count of one.
     */
    fun subjectsForSystem(systemCode: String): List<SubjectBean> =
        when (systemCode.uppercase()) {
            "JINGSAI" -> JINGSAI
            "IGCSE" -> IGCSE
            "ALEVEL", "A-LEVEL" -> ALEVEL
            "IB" -> IB
            "AP" -> AP
            "OLEVEL", "O-LEVEL" -> OLEVEL
            "AS" -> AS
            "SQA" -> SQA
            else -> emptyList()
        }
}
