/*
 * Sealed states of a PDF download: start, integer percent progress, then the resulting file.
 */
package com.renvenia.tac.model.bean.exam

import java.io.File

/**
 * PDF下载状态
 */
sealed class ExamPdfDownloadState {
    data object Start : ExamPdfDownloadState()
    data class Progress(val percent: Int) : ExamPdfDownloadState()
    data class Success(val file: File) : ExamPdfDownloadState()
}
