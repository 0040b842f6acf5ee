/*
 * Sets up shared app services at startup. It builds the logging system, then hands the application
 * context to the toast, storage and compat helpers, loads the saved account and exposes the
 * preferences DataStore. Logging is configured once per entry in LogTags.targets, which is cleared
 * and refilled with three entries, and only entries whose mode is 0 build anything. For that mode
 * it assembles a config headed with the app version, a console printer and a file printer under
 * the external files dir, and parses a line template into formatters. It declares no dependencies.
 */
package com.renvenia.tac.startup

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.renvenia.tac.model.datastore.UserAccountDataStore
import java.io.File
import kotlinx.coroutines.runBlocking
import unnamed.AppApiRepository
import unnamed.AppCallbacks
import unnamed.AppInitializer
import unnamed.AppInitializer2
import unnamed.AppStorageInitializer
import unnamed.BindingHolder
import unnamed.BindingHolder2
import unnamed.CompatUtils
import unnamed.ConsoleLogPrinter
import unnamed.DateFormatter
import unnamed.FileLogPrinter
import unnamed.ImageResourceHandler
import unnamed.LogAppenderSink
import unnamed.LogLevelFormatter
import unnamed.LogPatternParser
import unnamed.LogSystem
import unnamed.LogTags
import unnamed.Logger
import unnamed.Logger2
import unnamed.PaymentBinding
import unnamed.Platform
import unnamed.StrategyWrapper
import unnamed.TacAccountManager
import unnamed.TemplateFormatter
import unnamed.ThreadFormatter
import unnamed.ToastHelper
import unnamed.dataStore

/**
 * 公共工具初始化器
 */
class CommonUtilsInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {
        val appContext = context.applicationContext as Application

        // 初始化日志工具 ====================================================================

        val logTags = LogTags.targets.apply {
            // Clearing first keeps the list at exactly these three entries if create runs again,
            // instead of appending duplicates.
            clear()
            addAll(arrayOf(AppInitializer2(0), AppInitializer2(1), AppInitializer2(2)))
        }

        logTags.forEach { tagSpec ->
            when (tagSpec.mode.toInt()) {
                0 -> {
                    val logConfig = BindingHolder(12).apply {
                        root = "X-LOG"

                        var version: String?
                        try {
                            version = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            version = null
                        }
                        // If the package lookup failed, version is null and the root reads
                        // "TAC-null", because string templates print null literally.
                        root = "TAC-$version"

                        // Each slot is filled only while still null, so values already set on the
                        // holder are kept.
                        if (first == null) first = ImageResourceHandler(21)
                        if (second == null) second = ImageResourceHandler(24)
                        if (third == null) third = ImageResourceHandler(23)
                        if (fourth == null) fourth = ImageResourceHandler(18)
                        if (fifth == null) {
                            val extraFormatters = Platform.instance.emptyMap()
                            fifth = HashMap(extraFormatters)
                        }
                    }
                    val logConfiguration = BindingHolder2(logConfig)

                    val consoleOutput = ConsoleLogPrinter()

                    // If getExternalFilesDir(null) returns null, File ignores the null parent and
                    // the path becomes the relative "log/mobilelog".
                    val parentDirectory = File(appContext.getExternalFilesDir(null), "log/mobilelog")
                    val outputPath = parentDirectory.getAbsolutePath()

                    val fileLogger = BindingHolder(6).apply {
                        root = outputPath
                        first = ImageResourceHandler(15)
                        second = AppCallbacks(11)
                        third = AppCallbacks(7)
                    }

                    /*
                    日志行模板参数说明：
                    - 日期：{d} 默认格式，{d 格式} 自定义格式
                    - 级别：{l} 完整级别，{L} 单字符级别
                    - 线程：{t}
                    - 消息：{m}
                    */
                    val logTemplate = "{d} {l}/{t}: {m}"

                    val logWriter = LogPatternParser()
                    // 正则匹配模板参数
                    val matcher = LogPatternParser.pattern.matcher(logTemplate)

                    // 构建模板参数列表
                    val paramList = ArrayList<String>(4)
                    // Group 1 of each match is collected, in the order the parameters appear in
                    // the template.
                    while (matcher.find()) {
                        paramList.add(matcher.group(1))
                    }

                    // 解析参数生成格式化器列表
                    val parsedFormatterList = ArrayList<TemplateFormatter>(paramList.size)
                    for (param in paramList) {
                        // 原始模板参数，如 {d yyyy-MM-dd}
                        val templateParam = "{$param}"
                        // 去除首尾空白后的参数内容
                        val detailParam = param.trim { it <= ' ' }

                        // A "d " prefix followed by text takes the rest as a custom date pattern;
                        // for example, "d HH:mm" gives the pattern "HH:mm". A bare "d" uses
                        // yyyy-MM-dd HH:mm:ss.SSS. "l" and "L" differ only in the boolean flag.
                        // "t" and "m" both map to ThreadFormatter, with 1 and 0. Anything else
                        // becomes null.
                        val formatter: TemplateFormatter? = when {
                            detailParam.startsWith("d ") && detailParam.length > 2 ->
                                DateFormatter(templateParam, detailParam.substring(2))
                            detailParam == "d" -> DateFormatter(templateParam, "yyyy-MM-dd HH:mm:ss.SSS")
                            detailParam == "l" -> LogLevelFormatter(templateParam, false)
                            detailParam == "L" -> LogLevelFormatter(templateParam, true)
                            detailParam == "t" -> ThreadFormatter(templateParam, 1)
                            detailParam == "m" -> ThreadFormatter(templateParam, 0)
                            else -> null
                        }

                        // Unrecognized parameters are silently skipped here.
                        if (formatter != null) {
                            parsedFormatterList.add(formatter)
                        }
                    }

                    logWriter.formatters = parsedFormatterList

                    // If nothing was recognized, neither LogSystem.initialized nor
                    // LogSystem.logger is set, so logging stays unconfigured apart from the
                    // warning.
                    if (parsedFormatterList.size != 0) { // 是否有识别的参数
                        fileLogger.fourth = logWriter
                        fileLogger.fifth = PaymentBinding(2, false)
                        if (fileLogger.first == null) fileLogger.first = ImageResourceHandler(10)
                        if (fileLogger.second == null) {
                            val backupStrategy = AppCallbacks(12)
                            fileLogger.second = StrategyWrapper(11, false).apply {
                                delegate = backupStrategy
                            }
                        }
                        if (fileLogger.third == null) fileLogger.third = Logger(3)

                        val printers: Array<LogAppenderSink?> = arrayOf(consoleOutput, FileLogPrinter(fileLogger))
                        // A repeated initialization only warns; it still goes ahead and replaces
                        // LogSystem.logger.
                        if (LogSystem.initialized) {
                            Platform.instance.logWarn("XLog is already initialized, do not initialize again")
                        }
                        LogSystem.initialized = true
                        val logWriterHandler = AppApiRepository(19).apply {
                            target = printers
                        }

                        // The logger pairs the version-tagged configuration with the handler that
                        // holds both the console and the file printer.
                        LogSystem.logger = BindingHolder2(29, false).apply {
                            holder = logConfiguration
                            repository = logWriterHandler
                        }
                    } else {
                        Logger2.warn("No recognizable parameter found in the pattern $logTemplate")
                    }
                }
            }
        }

        // 初始化 Toast 工具 ===================================================================
        ToastHelper.appContext = appContext.applicationContext

        AppStorageInitializer.initialize(appContext.applicationContext)

        CompatUtils.appContext = appContext.applicationContext

        // 初始化数据存储相关工具 ==============================================================
        UserAccountDataStore.init(appContext)

        // Waits on the calling thread for the stored account, so TacAccountManager.currentAccount
        // is set by the time create returns.
        val storedUser = runBlocking {
            UserAccountDataStore.getAccount()
        }
        TacAccountManager.currentAccount = storedUser

        // 初始化配置数据存储 ==================================================================
        CompatUtils.tracker = appContext.applicationContext.dataStore

        Logger.info("CommonUtilsInitializer", "Initializing common utilities.")
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return emptyList()
    }
}
