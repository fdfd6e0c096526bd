package no.sylador.service.upload_queue_notification_service

/**
 * Passes the upload jobs' reports to the log of the running upload queue notification service.
 * Reports made while no log is set are dropped.
 */
class UploadQueueLoggingRelay : UploadQueueLogging {

    @Volatile
    private var log: UploadQueueLog? = null

    override fun logInfo(message: String) {
        log?.logInfo(message)
    }

    override fun logWarning(message: String) {
        log?.logDebug(message)
    }

    override fun logError(message: String, e: Throwable) {
        log?.logError(message, e)
    }

    /**
     * The new log becomes the one reports go to: info to [info], warning to [warning] and errors
     * to [error].
     */
    override fun createLog(
        info: Function1<in String, Unit>,
        warning: Function1<in String, Unit>,
        error: Function2<in String, in Throwable, Unit>
    ): UploadQueueLog {
        val created = object : UploadQueueLog {
            override fun logInfo(message: String) {
                info(message)
            }

            override fun logError(message: String, e: Throwable) {
                error(message, e)
            }

            override fun logDebug(message: String) {
                warning(message)
            }
        }
        log = created
        return created
    }

    override fun setLog(log: UploadQueueLog) {
        this.log = log
    }
}
