package unnamed

import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import java.time.LocalDate

// 未登录状态下的学科列表缓存：数据及缓存日期
data class SubjectListNotLoginCacheEntry(
    val data: SystemSubjectsResponse,
    val cacheDay: LocalDate
)
