/*
 * Hosts a SuperPlayerView video player inside a FrameLayout as a uni-app UTS component, so that
 * script code can drive playback. setParams copies sources, title, watermark, subtitle, PIP,
 * backup-domain and progress-bar options into the current* fields. It then, on the UI thread,
 * releases any existing player and rebuilds it through initPlayerInternal, which turns those
 * fields into a SuperPlayerModel and starts playback. play, pause, seek, full-screen and PIP calls
 * act on the built player, and releaseInternal tears the player and its decor-view layout listener
 * down again. Prop setters only cache values and notify watchers; of those cached props,
 * initPlayerInternal reads only liveMode.
 */
package uts.sdk.modules.xkVideo

import android.app.Activity
import android.app.PictureInPictureParams
import android.graphics.Color
import android.os.Build
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.component.WXComponentProp
import com.tencent.liteav.demo.superplayer.SubtitleSourceModel
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.superplayer.SuperPlayerModel
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig
import com.tencent.liteav.demo.superplayer.model.entity.VideoQuality
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXPlayerGlobalSetting

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.setTimeout
import io.dcloud.uts.component.UTSComponent
import io.dcloud.uts.console
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc

/**
 * Methods marked JSMethod with uiThread = false are called off the UI thread, so any work that
 * touches views goes through runOnUiThread. Lifecycle hooks from UTSComponent mostly log, apart
 * from NVLoad, NVLoaded and unmounted.
 */
open class XkVideoComponent (
        instance: UniSDKInstance,
        parent: AbsVContainer<*>,
        componentData: AbsComponentData<*>
) : UTSComponent<FrameLayout>(instance, parent, componentData) {
    
    // Props cache
    var srcList: UTSArray<Any?> = UTSArray()
    /**
     * Only cached here; the index that actually selects a source is currentPlayIndex, which is set
     * by setParams.
     */
    var playIndex: Number = 0
    /**
     * These flags hold the strings "true" or "false" as passed in, not booleans.
     */
    var autoPlay: String = "true"
    var disablePanGesture: String = "false"
    var title: String = ""
    var liveMode: String = "false"
    var hidePlaybackRate: String = "false"
    
    // Internal state
    private var rootView: FrameLayout? = null
    /**
     * Holds a new instance after each initPlayerInternal and is set to null by releaseInternal;
     * null means no player is built.
     */
    private var playerView: SuperPlayerView? = null
    /**
     * Set at the end of every initPlayerInternal, even when no model was played, so a later play()
     * takes the resume path on that player.
     */
    private var hasInited: Boolean = false
    // 记录当前实际生效的参数
    private var currentSrcList: UTSArray<VideoSource> = UTSArray()
    /**
     * In multi-source mode it picks the default quality, and in live mode the url. It must be
     * below currentSrcList's length for initPlayerInternal to play anything.
     */
    private var currentPlayIndex: Number = 0
    private var currentTitle: String = ""
    // PIP 模式状态记录
    private var currentTime: Number = 0
    private var duration: Number = 0
    /**
     * Recorded in pixels from the activity's display metrics on each initPlayerInternal.
     */
    private var screenWidth: Number = 0
    private var screenHeight: Number = 0
    // 动态水印配置
    private var dynamicWaterConfig: DynamicWaterConfig? = null
    // 标记是否已调用过 play 方法
    private var hasStarted: Boolean = false
    // 字幕配置
    private var currentSubtitleSrcList: JSONArray? = null
    /**
     * initPlayerInternal reads the keys textSize, textColor, backgroundColor and bottomMargin from
     * this object.
     */
    private var currentSubtitleConfig: JSONObject? = null
    // PIP 功能开关
    private var currentEnablePIP: Boolean = false
    // 备用域名
    private var currentBackupDomain: String? = null
    // 是否隐藏进度条
    private var currentHideProgressBar: Boolean = false

    // PIP(画中画) 相关
    private var originOrientation: Int? = null
    /**
     * Kept so the listener can later be removed from the same view it was added to.
     */
    private var pipDecorView: View? = null
    /**
     * Replaced on every initPlayerInternal. Each instance is bound to the player view and screen
     * size current at the time it was registered.
     */
    private var pipLayoutListener: OnLayoutChangeListenerImpl? = null
    private var rawParams: ViewGroup.LayoutParams? = null
    private var viewIndex: Int? = null

    // 录屏防护配置
    private var isSecured: Boolean = false

    fun test(params: Any) {
        console.log(params);
    }
    
    override fun created(){
        console.log(getTag() + "created"); 
        
    }

    override fun NVBeforeLoad(){
        console.log(getTag() + "NVBeforeLoad");
    }

    /**
     * The root FrameLayout is kept because initPlayerInternal adds each player view to it and
     * releaseInternal removes it. The context is asserted non-null.
     */
    override fun NVLoad(): FrameLayout {
        val rootView = FrameLayout(this.`$androidContext`!!);
        this.rootView = rootView;
        return rootView;
    }

    /**
     * Sets the player licence once the view is loaded, before any player can be built by play or
     * setParams.
     */
    override fun NVLoaded(){
        TXPlayerGlobalSetting.setLicenseFlexibleValid(true)
        TXLiveBase.getInstance().setLicence(this.`$androidContext`, "YOUR_LICENCE_URL", "YOUR_LICENCE_KEY")
    }

    override fun NVLayouted(){
        console.log(getTag() + "NVLayouted");
        
    }

    override fun NVBeforeUnload(){
        console.log(getTag() + "NVBeforeUnload");
    }

    override fun NVUnloaded(){
        console.log(getTag() + "NVUnloaded");
    }
    
    /**
     * Releases the player and resets the last PIP state. It then clears keep-screen-on, and clears
     * FLAG_SECURE only when this component had recorded setting it.
     */
    override fun unmounted() {
        console.log(getTag() + "unmounted");
        releaseInternal();
        setLastPipState(false)

        // 清除屏幕常亮与录屏防护
        if (getWindow() != null) {
            getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (this.isSecured) {
                getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                this.isSecured = false
            }
        }
    }
  
    
    @JSMethod(uiThread = false)
    fun play() {
        console.log(getTag() + "play");
        runOnUiThread { 
            // After init, play only resumes. Otherwise it builds the player, which starts playback
            // when a model is available. Both paths set hasStarted.
            if (this.hasInited && this.playerView != null) { 
                this.playerView?.onResume() 
                this.hasStarted = true 
            } else { 
                // Without a prior setParams, currentSrcList is empty, so this builds an empty
                // player and marks it initialised without starting any playback.
                initPlayerInternal() 
                this.hasStarted = true
            } 
        }
    }
    
    /**
     * The onPause event reaches script only when a player existed. With no player, the call does
     * nothing.
     */
    @JSMethod(uiThread = false)
    fun pause() {
        console.log(getTag() + "pause");
        runOnUiThread { 
            if (this.hasInited && this.playerView != null) { 
                this.playerView?.onPause()
                this.`$emit`("onPause");
            }
        }
    }
    
    /**
     * The PIP-detection suppression and the hasInited check both run on the calling thread. Only
     * the mode switch itself is posted to the UI thread.
     */
    @JSMethod(uiThread = false)
    fun fullScreen() {
        console.log(getTag() + "fullScreen");
        suppressPipDetectTemporarily()
        if (this.hasInited && this.playerView != null) {
            this.runOnUiThread { 
                console.log("runOnUiThread")
                this.playerView?.handleSwitchPlayMode(SuperPlayerDef.PlayerMode.FULLSCREEN)
            }
        }
    }
    
    @JSMethod(uiThread = false)
    fun quitFullScreen() {
        console.log(getTag() + "quitFullScreen");
        suppressPipDetectTemporarily()
        if (this.hasInited && this.playerView != null) {
            this.runOnUiThread { 
                console.log("runOnUiThread")
                this.playerView?.handleSwitchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
    }

    /**
     * Unlike unmounted, this leaves FLAG_SECURE and the last PIP state as they are.
     */
    @JSMethod(uiThread = false)
    fun stop() {
        this.runOnUiThread { 
            releaseInternal()
            getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Below Android O nothing happens. The aspect ratio comes from the player view's measured
     * size, for example 1080 x 608 gives Rational(1080, 608). An unmeasured view (width or height
     * 0) falls back to 16:9, and any Throwable from the activity is logged rather than passed to
     * script.
     */
    @JSMethod(uiThread = false)
    fun enterPIP() {
        console.log(getTag() + "enterPIP")
        if (!this.hasInited || this.playerView == null) {
            return
        }
        this.runOnUiThread {      
            val activity = UTSAndroid.getUniActivity()
            if (activity == null) return@runOnUiThread
            // Android 原生 PIP（需要 Android 8.0+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var w = this.playerView!!.getWidth()
                var h = this.playerView!!.getHeight()
                if (w <= 0 || h <= 0) {
                    w = 16
                    h = 9
                }
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(w, h))
                    .build()
                try {
                    activity.enterPictureInPictureMode(params)
                } catch (err: Throwable) {
                    console.error(getTag() + "enterPIP failed: " + err.message)
                }
            }
        }
    }
    
    /**
     * The time is taken in milliseconds and converted to whole seconds by integer division, so
     * 12500 ms seeks to 12 s.
     */
    @JSMethod(uiThread = false)
    fun seek(time: Number) {
        console.log(getTag() + "seek to " + time.toString(10) + "ms");
        runOnUiThread { 
            if (this.hasInited && this.playerView != null) {
                this.playerView?.seek(time.toInt() / 1000)
            }
        }
    }
    
    /**
     * Keys that are absent keep their earlier values, so calls accumulate state. Every call ends
     * by rebuilding the player, even when nothing relevant changed.
     */
    @JSMethod(uiThread = false)
    fun setParams(params: Map<String, Any?>) {
        console.log(getTag() + "setParams");
        // 调试：打印 Map 的所有键
        console.log(getTag() + "setParams Map keys: " + JSON.stringify(params.keys.toList()));
        console.log(getTag() + "setParams Map has hideProgressBar: " + params.has("hideProgressBar"));
        if (params.has("hideProgressBar")) {
            console.log(getTag() + "setParams hideProgressBar value: " + params.get("hideProgressBar").toString_number_nullable(10));
        }
        // srcList
        if (params.has("srcList")) {
            // An empty srcList array leaves the previous sources in place; missing name or url
            // fields become empty strings.
            val srcList: JSONArray = params.get("srcList") as JSONArray
            val list = UTSArray<VideoSource>()
            if (srcList.size > 0) {
                var i: Number = 0
                while (i < srcList.size) {
                    val item = srcList.getJSONObject(i.toInt())
                    val name = item.getString("name") ?: ""
                    val url = item.getString("url") ?: ""
                    list.push(VideoSource(name, url))
                    i++
                }
                this.currentSrcList = list
            }
        }
        // playIndex
        if (params.has("playIndex")) {
            val idx = params.get("playIndex")
            if (idx != null) this.currentPlayIndex = idx as Number
        }
        // title
        if (params.has("title")) {
            val t = params.get("title")
            if (t != null) this.currentTitle = t as String
        }
        // A src key replaces any list set by srcList in the same call, leaving exactly one source.
        if (params.has("src")) {
            val src = params.getString("src")
            val list = UTSArray<VideoSource>()
            list.push(VideoSource(this.currentTitle, src as String))
            this.currentSrcList = list
        }
        
        if (params.has("liveMode")) {
            
        }
        
        if (params.has("hidePlaybackRate")) {
            
        }

        if (params.has("waterMarkText")) {
            val waterMarkText = params.get("waterMarkText") as String
            val waterMarkColor = if (params.has("waterMarkColor")) params.get("waterMarkColor") as String else "#FF3333"
            // The font size given is doubled: 15 becomes 30. Without a size it is 30, and without
            // a colour it is #FF3333. An unknown colour string makes Color.parseColor throw
            // IllegalArgumentException.
            val waterMarkFontSize = if (params.has("waterMarkFontSize")) (params.get("waterMarkFontSize") as Number).toInt() * 2 else 30
            val config = DynamicWaterConfig(waterMarkText, waterMarkFontSize, Color.parseColor(waterMarkColor))
            this.dynamicWaterConfig = config
            config.durationInSecond = 6000
            this.dynamicWaterConfig?.setShowType(1)
        }

        // 字幕配置
        if (params.has("subtitleSrcList")) {
            this.currentSubtitleSrcList = params.get("subtitleSrcList") as JSONArray
        }
        
        if (params.has("subtitleConfig")) {
            this.currentSubtitleConfig = params.get("subtitleConfig") as JSONObject
        }

        // 画中画功能开关
        if (params.has("enablePIP")) {
            val enablePIP = params.get("enablePIP") as String
            this.currentEnablePIP = enablePIP == "true"
        }

        // 备用域名
        if (params.has("backupDomain")) {
            this.currentBackupDomain = params.get("backupDomain") as String
            console.log(getTag() + "setParams backupDomain=" + this.currentBackupDomain);
        }

        // 隐藏进度条
        if (params.has("hideProgressBar")) {
            // As with enablePIP, only the string "true" hides the progress bar.
            val hideProgressBar = params.get("hideProgressBar") as String
            this.currentHideProgressBar = hideProgressBar == "true"
            console.log(getTag() + "setParams hideProgressBar=" + hideProgressBar + " currentHideProgressBar=" + this.currentHideProgressBar);
        }

        // Releasing first matters because initPlayerInternal always adds a fresh view to rootView
        // and registers a new layout listener. Otherwise the old view would stay attached and its
        // listener would stay registered.
        this.runOnUiThread { 
            console.log("runOnUiThread")
            if (this.hasInited) {
                releaseInternal()
            }
            initPlayerInternal()
        }
    }
    
    /**
     * isSecured is set at once on the calling thread, while the window flag itself is applied
     * later on the UI thread.
     */
    @JSMethod(uiThread = false)
    fun enableSecure() {
        this.runOnUiThread {
            (this.`$androidContext` as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        this.isSecured = true
    }

    @JSMethod(uiThread = false)
    fun disableSecure() {
        this.runOnUiThread {
            (this.`$androidContext` as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        this.isSecured = false
    }

    /**
     * Reports the recorded flag, not the live window state, and calls back at once on the calling
     * thread.
     */
    @JSMethod(uiThread = false)
    fun isSecureEnabled(callback: (Map<String, Any?>) -> Unit) {
        val payload = Map<String, Any?>()
        payload.set("isSecured", this.isSecured)
        callback(payload)
    }

    /**
     * Requires the Android context to be an Activity; the cast throws otherwise.
     */
    fun runOnUiThread(runnable: () -> Unit) {
        (this.`$androidContext` as Activity).runOnUiThread(MainRunnable(runnable))
    }

    /**
     * The PIP and float-window switches are written to the instance returned by
     * SuperPlayerGlobalConfig.getInstance before the view is built. Must run on the UI thread,
     * because it creates and attaches views.
     */
    fun initPlayerInternal() {
        console.log("initPlayerInternal")
        SuperPlayerGlobalConfig.getInstance().enableFloatWindow = this.currentEnablePIP
        SuperPlayerGlobalConfig.getInstance().enablePIP = this.currentEnablePIP
        this.playerView = SuperPlayerView(this.`$androidContext`)
        this.playerView?.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)

        // 监听窗口布局变化（用于 PIP 布局调整）
        val activity = UTSAndroid.getUniActivity() 
        // The previous listener is removed before a new one is added, so repeated inits do not
        // stack listeners on the decor view.
        if (activity != null) {
            // 移除上一次注册的监听
            if (this.pipDecorView != null && this.pipLayoutListener != null) {
                this.pipDecorView?.removeOnLayoutChangeListener(this.pipLayoutListener)
            }
            // 记录屏幕尺寸
            val dm = activity.getResources().getDisplayMetrics()
            this.screenWidth = dm.widthPixels
            this.screenHeight = dm.heightPixels
            this.pipDecorView = activity.window.decorView
            this.pipLayoutListener = OnLayoutChangeListenerImpl(this, this.playerView!!, dm.widthPixels, dm.heightPixels)
            this.pipDecorView?.addOnLayoutChangeListener(this.pipLayoutListener)
        }

        // 设置 listener
        this.playerView?.setSuperPlayerListener(ISuperPlayerListenerImpl(this))
        // 设置 callback
        this.playerView?.setPlayerViewCallback(OnSuperPlayerViewCallbackImpl(this, this.rootView!!))

        // 加入视图
        this.rootView?.addView(this.playerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // 应用字幕样式配置
        this.currentSubtitleConfig?.let { config ->
            val textSize = config.getFloatValue("textSize")
            // getFloatValue yields 0 for a missing key, so an absent or non-positive textSize
            // keeps the player's default.
            if (textSize > 0f) {
                this.playerView?.setSubtitleTextSizeSp(textSize)
            }
            val textColor = config.getString("textColor")
            if (textColor != null && textColor.length > 0) {
                this.playerView?.setSubtitleTextColor(Color.parseColor(textColor))
            }
            val bgColor = config.getString("backgroundColor")
            if (bgColor != null && bgColor.length > 0) {
                this.playerView?.setSubtitleBackgroundColor(Color.parseColor(bgColor))
            }
            val bottomMarginDp = config.getFloatValue("bottomMargin")
            if (bottomMarginDp > 0f) {
                // Margins are given in dp and converted to pixels: 8 dp at density 2.75 gives 22
                // px. Density falls back to 1 when the context is missing.
                val density = this.`$androidContext`?.resources?.displayMetrics?.density ?: 1f
                this.playerView?.setSubtitleBottomMarginPx((bottomMarginDp * density).toInt())
            }
        }

        // 传视频给播放器播放
        val list = UTSArray<VideoQuality>()
        // With three sources and currentPlayIndex 3, no model is built. The view is still attached
        // and marked initialised.
        if (this.currentSrcList.length > 0 && this.currentPlayIndex < this.currentSrcList.length) {
            val model = SuperPlayerModel()
            model.title = this.currentTitle
            // When liveMode is "true", the model plays the source at currentPlayIndex as its url.
            if(this.liveMode != "true"){
                // Each source becomes both a multi-URL entry and a VideoQuality whose index is its
                // position in the list. playDefaultIndex then chooses where playback starts.
                if(this.currentSrcList.length > 1){
                    var i: Number = 0
                    // 支持多源（分辨率）切换
                    model.multiURLs = UTSArray()
                    while (i < this.currentSrcList.length) {
                        val element = this.currentSrcList[i]
                        val itemUrl = element.url
                        val itemName = element.name

                        val multiUrl = SuperPlayerModel.SuperPlayerURL()
                        multiUrl.qualityName = itemName
                        multiUrl.url = itemUrl;
                        model.multiURLs.add(multiUrl)

                        val videoQuality = VideoQuality()
                        videoQuality.title = itemName;
                        videoQuality.url = itemUrl;
                        videoQuality.index = i.toInt();
                        list.add(videoQuality);

                        i++
                    }
                    model.playDefaultIndex = this.currentPlayIndex.toInt()
                    model.videoQualityList = list
                }else{
                    // With a single source, its url is used directly and the quality selector is
                    // hidden.
                    model.url = this.currentSrcList[0].url
                    this.playerView?.setQualityVisible(false)
                }
            }else{
                // In live mode the model gets one url and no quality list, even when several
                // sources exist.
                model.url = this.currentSrcList[this.currentPlayIndex].url
            }
            // 设置动态水印
            model.dynamicWaterConfig = dynamicWaterConfig
            
            // 设置备用域名
            if (this.currentBackupDomain != null) {
                // Only set when a backup domain was given; otherwise the model keeps its own
                // value.
                model.backupDomain = this.currentBackupDomain!!
            }
            
            // 设置隐藏进度条
            console.log(getTag() + "initPlayerInternal before set hideProgressBar, currentHideProgressBar=" + this.currentHideProgressBar);
            model.hideProgressBar = this.currentHideProgressBar
            console.log(getTag() + "initPlayerInternal after set hideProgressBar, model.hideProgressBar=" + model.hideProgressBar);
            
            // 设置字幕源列表
            if (this.currentSubtitleSrcList != null && this.currentSubtitleSrcList!!.size > 0) {
                val subtitleSourceModelList = java.util.ArrayList<SubtitleSourceModel>()
                var j: Number = 0
                while (j < this.currentSubtitleSrcList!!.size) {
                    val item = this.currentSubtitleSrcList!!.getJSONObject(j.toInt())
                    val subtitleSource = SubtitleSourceModel()
                    subtitleSource.name = item.getString("name") ?: ""
                    subtitleSource.url = item.getString("url") ?: ""
                    subtitleSourceModelList.add(subtitleSource)
                    j++
                }
                model.subtitleSourceModelList = subtitleSourceModelList
            }
            
            // Playback starts here, but only when the guard above passed.
            this.playerView?.playWithModelNeedLicence(model)
        }
        // Keep-screen-on is added on every init. It is cleared only by stop and unmounted, not by
        // releaseInternal.
        this.hasInited = true
        
        // 设置屏幕常亮
        getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Removes the layout listener first, then resets, releases and detaches the player. The two
     * state flags are cleared only when a player existed. Window flags are left untouched.
     */
    fun releaseInternal() {
        console.log("releaseInternal")
        
        if (this.pipDecorView != null && this.pipLayoutListener != null) {
            this.pipDecorView?.removeOnLayoutChangeListener(this.pipLayoutListener)
            this.pipLayoutListener = null
            this.pipDecorView = null
        }
        if (this.playerView != null) {
            this.playerView?.resetPlayer()
            this.playerView?.release()
            if (this.rootView != null && this.playerView != null) {
                this.rootView?.removeView(this.playerView)
            }
            this.playerView = null
            this.hasStarted = false  // 重置播放状态
            this.hasInited = false  // 重置初始化状态
            console.log(getTag() + "releaseInternal playerView released")
        }
    }

    // 恢复播放（需已调用过 play）
    fun recoverPlayer() {
        console.log(getTag() + "recoverPlayer this.hasStarted:" + this.hasStarted)
        // Resumes only after play() has been called. A player that autostarted from setParams is
        // left alone.
        if (this.hasStarted && this.playerView != null) { 
            // The resume runs 10 ms later through setTimeout, and the null-safe call covers a
            // release that happens in between.
            setTimeout(fun() {
                this.playerView?.onResume()
            }, 10)
        }
    }

    /**
     * Only pauses the player: it neither releases nor rebuilds it, and unlike pause() it emits no
     * onPause event.
     */
    fun resetPlayer() {
        console.log(getTag() + "resetPlayer")
        if (this.hasInited) {
            this.playerView?.onPause()
        }
    }

    /**
     * Gives rootView's parent FrameLayout MATCH_PARENT params. The cast throws if rootView or its
     * parent is null.
     */
    fun setParentViewSize() {
        val parentViewGroup = this.rootView?.parent as ViewGroup
        val newLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        parentViewGroup.layoutParams = newLayoutParams
    }

    /**
     * Each prop setter caches the value and dispatches it to script-side watchers. None of them
     * rebuilds the player.
     */
    @WXComponentProp(name = "srcList")
    fun componentSetSrcList(value: UTSArray<Any?>) {
        this.srcList = value
        this.`$componentWatchDispatch`("srcList", value)
    }

    @WXComponentProp(name = "playIndex")
    fun componentSetPlayIndex(value: Number) {
        this.playIndex = value
        this.`$componentWatchDispatch`("playIndex", value)
    }

    @WXComponentProp(name = "autoPlay")
    fun componentSetAutoPlay(value: String) {
        this.autoPlay = value
        this.`$componentWatchDispatch`("autoPlay", value)
    }

    @WXComponentProp(name = "disablePanGesture")
    fun componentSetDisablePanGesture(value: String) {
        this.disablePanGesture = value
        this.`$componentWatchDispatch`("disablePanGesture", value)
    }

    @WXComponentProp(name = "title")
    fun componentSetTitle(value: String) {
        this.title = value
        this.`$componentWatchDispatch`("title", value)
    }

    @WXComponentProp(name = "liveMode")
    fun componentSetLiveMode(value: String) {
        this.liveMode = value
        this.`$componentWatchDispatch`("liveMode", value)
    }

    @WXComponentProp(name = "hidePlaybackRate")
    fun componentSetHidePlaybackRate(value: String) {
        this.hidePlaybackRate = value
        this.`$componentWatchDispatch`("hidePlaybackRate", value)
    }
}
