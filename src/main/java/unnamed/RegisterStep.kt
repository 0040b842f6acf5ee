package unnamed

import com.renvenia.tac.R

/**
 * The steps of the registration wizard (RegisterActivity.showStep). Student: IDENTITY -> SYSTEM ->
 * SCHOOL -> SEX -> YEAR; parent: IDENTITY -> PARENT_SEX; teacher: IDENTITY -> TEACHER_SEX;
 * institution: IDENTITY -> INSTITUTION. Each step names its progress, its tip and writer texts and
 * the tag its fragment is kept under.
 */
enum class RegisterStep(
    val showProgress: Boolean,
    val progress: Int,
    val tipRes: Int?,
    val message: Int,
    val backFragment: String,
) {
    IDENTITY(false, 0, R.string.register_identity_tip, R.string.register_identity_message, "identity"),
    SYSTEM(true, 25, R.string.register_system_tip, R.string.register_system_message, "system"),
    SCHOOL(true, 50, R.string.register_school_tip, R.string.register_school_message, "school"),
    YEAR(true, 100, R.string.register_year_tip, R.string.register_year_message, "year"),
    INSTITUTION(false, 0, R.string.register_institution_tip, R.string.register_institution_message, "institution"),
    SEX(true, 75, R.string.register_sex_tip, R.string.register_sex_message, "sex"),
    PARENT_SEX(false, 0, R.string.register_sex_tip, R.string.register_parent_sex_message, "parent_sex"),
    TEACHER_SEX(false, 0, R.string.register_sex_tip, R.string.register_teacher_sex_message, "teacher_sex"),
}

