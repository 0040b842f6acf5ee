package unnamed

import com.renvenia.tac.model.bean.study.QuestionStartList
import com.renvenia.tac.model.bean.study.ScheduleDate
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.bean.user.CountryResponse
import com.renvenia.tac.model.bean.user.StudySystem

/**
 * The study reads StudyDataRepository implements: base data, section trees, starred questions,
 * schedules of a day.
 */
interface StudyRepository {

    suspend fun getScheduleDate(date: String?, userId: String?): List<ScheduleDate>

    suspend fun getSchools(): List<CountryResponse>

    suspend fun getSectionsTreeLoggedIn(moduleId: Int): List<TreeDatum>

    suspend fun getSectionsTreeNotLogin(moduleId: Int): List<TreeDatum>

    suspend fun getStarredQuestionsByModule(moduleId: Int, page: Int, perPage: Int): QuestionStartList?

    // StudyDataRepository declares the decryption and JSON exceptions on its override.
    @Throws(Exception::class)
    suspend fun getStudySystems(): List<StudySystem>?

    // StudyDataRepository declares the decryption and JSON exceptions on its override.
    @Throws(Exception::class)
    suspend fun getSubjectsForExam(): SystemSubjectsResponse?

    suspend fun getModulesWithStats(userId: String): List<SubjectBean>?
}
