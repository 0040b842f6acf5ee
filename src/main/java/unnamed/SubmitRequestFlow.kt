package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Flow body that performs one request and emits its result; kind selects the request:
// 0 = student info paper, 1 = module answer, 2 = post report.
class SubmitRequestFlow private constructor(
    private val kind: Byte,
    private val owner: androidx.lifecycle.ViewModel,
    private val primaryId: Int, // paper_id / type
    private val content: String, // answers / content
    private val extra: String, // is_correct / ext
    private val secondaryId: Int, // correct_count / ext_id
) {

    // Module answer submission.
    constructor(
        viewModelA: EventsViewModel,
        primaryId: Int,
        content: String,
        extra: String,
        secondaryId: Int
    ) : this(kind = 1, owner = viewModelA, primaryId = primaryId, content = content, extra = extra, secondaryId = secondaryId)

    // Student info paper request.
    constructor(
        viewModelB: EventsViewModel,
        content: String,
        primaryId: Int,
        extra: String,
        secondaryId: Int
    ) : this(kind = 0, owner = viewModelB, primaryId = primaryId, content = content, extra = extra, secondaryId = secondaryId)

    // Post report.
    constructor(
        viewModelC: PostViewModel,
        primaryId: Int,
        content: String,
        secondaryId: Int,
        extra: String
    ) : this(kind = 2, owner = viewModelC, primaryId = primaryId, content = content, extra = extra, secondaryId = secondaryId)

    /**
     * Makes exactly one request and emits its result once; if the request throws, nothing is
     * emitted and the exception reaches the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Any kind other than 0 or 1 takes the post report branch; the constructor that sets kind
        // is private, so only the three public constructors choose it.
        val result: Any? = when (kind.toInt()) {
            0 -> {
                // The cast holds because kinds 0 and 1 are only set by constructors taking an
                // EventsViewModel; those two differ only in argument order.
                val vm = owner as EventsViewModel
                // content is the system code, primaryId the paper, secondaryId the page and extra
                // the search text; one page of 20 students the paper went to.
                vm.getDistributedUser(content, primaryId, secondaryId, extra).first()
            }
            1 -> {
                // paper_id, answers and correct_count, plus is_correct when given.
                val vm = owner as EventsViewModel
                val params = mutableMapOf<String, Any>(
                    "paper_id" to primaryId,
                    "answers" to content,
                    "correct_count" to secondaryId
                )
                // An empty extra leaves is_correct out of the body entirely.
                if (extra.isNotEmpty()) {
                    params["is_correct"] = extra
                }
                RequestHelper().postWithContext(
                    "/api/v1/exam/module_answer",
                    params,
                    emptyMap(),
                    true,
                    RequestMethod.POST
                )
            }
            else -> {
                // type and ext_id, plus content and ext when given.
                val vm = owner as PostViewModel
                val params = mutableMapOf<String, Any>(
                    "type" to primaryId,
                    "ext_id" to secondaryId
                )
                // Empty content or ext are left out rather than sent as empty strings.
                if (content.isNotEmpty()) params["content"] = content
                if (extra.isNotEmpty()) params["ext"] = extra
                RequestHelper().postWithContext(
                    "/api/v1/post/report",
                    params,
                    emptyMap(),
                    true,
                    RequestMethod.POST
                )
            }
        }
        collector.emit(result)
    }
}
