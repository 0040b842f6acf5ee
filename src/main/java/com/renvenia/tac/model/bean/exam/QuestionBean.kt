/*
 * Holds one exam question, with its body, options, analysis and knowledge points, and passes it
 * between Android components through a Parcel. writeToParcel writes the fields in a fixed order,
 * with each list preceded by its size. CREATOR.createFromParcel reads them back positionally in
 * that same order, so the two must be changed together. parseChoiceAnswer turns a stored answer
 * string into a set of option indices, and formatChoiceAnswer uses that set to rebuild the answer
 * in option order.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

import unnamed.NullSafeType

/**
 * 题目数据类
 * @param questioin_id: 题目Id
 * @param question_type: 题目类型
 * @param question_type_name: 题目类型名称
 * @param question: 题目内容
 * @param options: 选项列表
 * @param analysis: 解析内容
 * @param knowledge_points: 知识点
 * @param score: 分数
 */
data class QuestionBean(
    val questioin_id: Int,
    val question_type: Int,
    val question_type_name: String,
    val question: List<ContentItem>,
    val options: List<OptionBean>,
    val analysis: List<ContentItem>,
    @NullSafeType(KnowledgePointsListDeserializer::class)
    val knowledge_points: List<ComboTestKnowledgePointBeanV2> = emptyList(),
    val score: Int,
    var tags: String? = "",
    var paper_year: String? = "",
    val paper_name: String? = "",
) : Parcelable {
    // 题目类型常量
    companion object {
        /**
         * The type constants are compared with question_type by isChoiceQuestion, isMultipleChoice
         * and isShortAnswer.
         */
        const val TYPE_SINGLE_CHOICE = 1    // 单选题
        const val TYPE_MULTIPLE_CHOICE = 2  // 多选题
        const val TYPE_SHORT_ANSWER = 3     // 简答题
        const val SHORT_ANSWER_RECORD = "1" // 简答题记录

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionBean> {
            override fun createFromParcel(source: Parcel): QuestionBean {
                return with(source) {
                    // Arguments are positional and must follow writeToParcel's order; each list is
                    // rebuilt by reading its size first and then that many items.
                    QuestionBean(
                        readInt(),
                        readInt(),
                        readString()!!,
                        List(readInt()) { ContentItem.CREATOR.createFromParcel(this) },
                        List(readInt()) { OptionBean.CREATOR.createFromParcel(this) },
                        List(readInt()) { ContentItem.CREATOR.createFromParcel(this) },
                        List(readInt()) { ComboTestKnowledgePointBeanV2.CREATOR.createFromParcel(this) },
                        readInt(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<QuestionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 将选择题答案转换为格式化字符串
     * @param rawAnswer 原始答案字符串
     * @return 格式化后的答案字符串，多个选项用逗号分割
     */
    fun formatChoiceAnswer(rawAnswer: String?): String {
        // A null or empty answer yields an empty string without touching options.
        if (rawAnswer.isNullOrEmpty()) return ""

        val optionIndices = options.map { it.index }
        val selectedOptions = parseChoiceAnswer(rawAnswer)

        // Result order comes from options, not from the answer. For example, with options A,B,C,D,
        // the answer "C,A" gives "A,C", and indices not among the options are dropped.
        return optionIndices
            .filter { it in selectedOptions }
            .joinToString(",")
    }

    /**
     * 判断是否为选择题
     * @return 如果是单选题或多选题返回true，否则返回false
     */
    fun isChoiceQuestion(): Boolean {
        return question_type == TYPE_SINGLE_CHOICE || question_type == TYPE_MULTIPLE_CHOICE
    }

    /**
     * 判断是否为多选题
     * @return 如果是多选题返回true，否则返回false
     */
    fun isMultipleChoice(): Boolean = question_type == TYPE_MULTIPLE_CHOICE

    /**
     * 判断是否为简答题
     * @return 如果是简答题返回true，否则返回false
     */
    fun isShortAnswer(): Boolean = question_type == TYPE_SHORT_ANSWER

    /**
     * 解析选择题答案
     * @param rawAnswer 原始答案字符串
     * @return 答案集合
     */
    fun parseChoiceAnswer(rawAnswer: String?): Set<String> {
        if (rawAnswer.isNullOrEmpty()) return emptySet()
        
        val allOptions = options.map { it.index }
        return when {
            // A comma-separated answer is split, trimmed and stripped of blanks without checking
            // the options, so "A, B,," gives {A,B}.
            rawAnswer.contains(",") -> {
                rawAnswer.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
            }
            // A whole answer equal to one option index is taken as a single choice.
            allOptions.contains(rawAnswer) -> setOf(rawAnswer)
            else -> {
                // Longest indices are tried first so the greedy prefix match prefers them. With
                // options "A" and "AB", "ABA" splits into "AB" then "A".
                val sortedOptions = allOptions.sortedByDescending { it.length }
                val result = mutableSetOf<String>()
                var remaining: String = rawAnswer
                while (remaining.isNotEmpty()) {
                    // Stops at the first position no option prefixes and returns what was matched
                    // so far, so with options A and B, "ABX" gives {A,B}.
                    val match = sortedOptions.firstOrNull { remaining.startsWith(it) } ?: break
                    result.add(match)
                    remaining = remaining.removePrefix(match)
                }
                result
            }
        }
    }

    /**
     * 实现Parcelable接口的序列化方法
     * @param dest 目标Parcel
     * @param flags 标志位
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in CREATOR.createFromParcel.
        with(dest) {
            writeInt(questioin_id)
            writeInt(question_type)
            writeString(question_type_name)
            // Each list's size is written before its items so the reader knows how many to create.
            writeInt(question.size)
            question.forEach { it.writeToParcel(dest, flags) }
            writeInt(options.size)
            options.forEach { it.writeToParcel(dest, flags) }
            writeInt(analysis.size)
            analysis.forEach { it.writeToParcel(dest, flags) }
            writeInt(knowledge_points.size)
            knowledge_points.forEach { it.writeToParcel(dest, flags) }
            writeInt(score)
            writeString(tags)
            writeString(paper_year)
            writeString(paper_name)
        }
    }

    /**
     * 实现Parcelable接口的描述方法
     * @return 状态描述值
     */
    override fun describeContents(): Int = 0
}
