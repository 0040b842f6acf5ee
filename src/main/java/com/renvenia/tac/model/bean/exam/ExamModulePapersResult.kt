package com.renvenia.tac.model.bean.exam

/** 该试卷是否为付费商品（product.id > 0 视为付费） */
fun ExamPastPaperBean.isPaidProduct(): Boolean = (product?.id ?: 0) > 0

/** 是否已购买：pay_id > 0 视为已购买 */
fun ExamPastPaperBean.isPurchased(): Boolean = pay_id > 0

/** 是否需要先购买后做（付费且未购买） */
fun ExamPastPaperBean.needsPurchase(): Boolean = isPaidProduct() && !isPurchased()
