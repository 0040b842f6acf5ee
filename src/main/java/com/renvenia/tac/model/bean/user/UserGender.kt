package com.renvenia.tac.model.bean.user

/**
 * Values for UserBean.gender; any other Int there matches neither constant.
 */
object UserGender {
    /**
    * 性别 1 男 2 女
     */
    const val MALE = 1
    const val FEMALE = 2
}
