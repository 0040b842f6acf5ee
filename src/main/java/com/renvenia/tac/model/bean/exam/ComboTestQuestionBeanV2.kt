/*
 * Holds one exam question: its type, question and analysis content, answer options, knowledge
 * points and optional paper details. It also turns the question into an Android Parcel and back.
 * writeToParcel and CREATOR must keep the same field order. Each nested list is delegated to its
 * element type's own writeToParcel and CREATOR, so the read only lines up if every element reads
 * back exactly what it wrote.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class ComboTestQuestionBeanV2(
        val questioin_id: Int,
        val question_type: Int,
        val question_type_name: String,
        val question: List<ContentItem> = emptyList(),
        val options: List<OptionBean> = emptyList(),
        val analysis: List<ContentItem> = emptyList(),
        val knowledge_points: List<ComboTestKnowledgePointBeanV2> = emptyList(),
        val paper_year: String? = null,
        val paper_name: String? = null,
        val tags: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboTestQuestionBeanV2> {
            // Reads are strictly positional: the three scalar fields come first, then the four
            // lists in declared order, then the three trailing strings.
            override fun createFromParcel(parcel: Parcel): ComboTestQuestionBeanV2 {
                val questioinId = parcel.readInt()
                val questionType = parcel.readInt()
                val questionTypeName = parcel.readString()!!
                // Each list is stored as its size followed by its items
                val questionSize = parcel.readInt()
                // Sizing the list from the stored count avoids regrowth while adding. A negative
                // count from a corrupt parcel makes the ArrayList constructor throw
                // IllegalArgumentException.
                val question = ArrayList<ContentItem>(questionSize)
                repeat(questionSize) { question.add(ContentItem.CREATOR.createFromParcel(parcel)) }
                val optionsSize = parcel.readInt()
                val options = ArrayList<OptionBean>(optionsSize)
                repeat(optionsSize) { options.add(OptionBean.CREATOR.createFromParcel(parcel)) }
                val analysisSize = parcel.readInt()
                val analysis = ArrayList<ContentItem>(analysisSize)
                repeat(analysisSize) { analysis.add(ContentItem.CREATOR.createFromParcel(parcel)) }
                val knowledgePointsSize = parcel.readInt()
                val knowledgePoints = ArrayList<ComboTestKnowledgePointBeanV2>(knowledgePointsSize)
                repeat(knowledgePointsSize) {
                    knowledgePoints.add(ComboTestKnowledgePointBeanV2.CREATOR.createFromParcel(parcel))
                }
                // These three strings are nullable fields, so they are read without !! and a null
                // written for them comes back as null.
                val paperYear = parcel.readString()
                val paperName = parcel.readString()
                val tags = parcel.readString()
                return ComboTestQuestionBeanV2(questioinId, questionType, questionTypeName, question, options,
                        analysis, knowledgePoints, paperYear, paperName, tags)
            }

            override fun newArray(size: Int) = arrayOfNulls<ComboTestQuestionBeanV2>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * For example, a question with two options and no analysis writes its three scalars, its
     * question count and items, then 2 and each option's parcel data, then 0 for analysis, and so
     * on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(questioin_id);writeInt(question_type);writeString(question_type_name)
        // The incoming flags are passed on unchanged to every nested item.
        writeInt(question.size);question.forEach { it.writeToParcel(dest, flags) }
        writeInt(options.size);options.forEach { it.writeToParcel(dest, flags) }
        writeInt(analysis.size);analysis.forEach { it.writeToParcel(dest, flags) }
        writeInt(knowledge_points.size);knowledge_points.forEach { it.writeToParcel(dest, flags) }
        writeString(paper_year);writeString(paper_name);writeString(tags)
    }
}
