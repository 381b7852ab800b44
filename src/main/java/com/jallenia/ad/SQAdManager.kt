/*
 * Keeps the host Application passed to init for getApp; calling getApp before init throws, since
 * the property is lateinit.
 */
package com.jallenia.ad

import android.app.Application

object SQAdManager {
    private lateinit var application: Application

    /**
     * 宿主启动广告时传入其 Application
     */
    fun init(app: Application) {
        application = app
    }

    fun getApp(): Application = application
}
