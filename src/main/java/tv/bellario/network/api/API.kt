/*
 * Declares the Retrofit endpoints of the backend: subscriptions and purchases, watchlist, playback
 * tickets and view progress, live streams, promotions, VOD categories, search, news, schedule,
 * login, signup and device registration. Retrofit turns each suspend method into an HTTP call
 * whose relative path is resolved against the base URL of the Retrofit that creates the interface.
 * Form bodies are sent form-encoded, and JSON responses are parsed into the model classes by the
 * converter that Retrofit was built with. setVideoProgress and setLiveStreamProgress both post to
 * the same storeview endpoint and differ only in the query parameters they send.
 */
package tv.bellario.network.api

import okhttp3.FormBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.bellario.network.models.devicelink.getcode.GetCodeMain
import tv.bellario.network.models.devicelink.verifycode.sucess.VerifyRegCodeSuccess
import tv.bellario.network.models.livestream.LiveStreamData
import tv.bellario.network.models.livestream.livestreamurl.LiveStreamUrlMain
import tv.bellario.network.models.livestream.livestreamwithlist.LiveStreamWithList
import tv.bellario.network.models.login.LoginMain
import tv.bellario.network.models.magiclink.MagicLinkMain
import tv.bellario.network.models.news_post.MainNewsPost
import tv.bellario.network.models.news_post.NewsDetails
import tv.bellario.network.models.promotions.AutoCompletePromotionMain
import tv.bellario.network.models.promotions.MainPromotions
import tv.bellario.network.models.promotions_details.PromotionsDetails
import tv.bellario.network.models.purchase.PurchaseEventResponse
import tv.bellario.network.models.schedule.StreamScheduleMain
import tv.bellario.network.models.scheduledetail.ScheduleDetail
import tv.bellario.network.models.search.MainSearchData
import tv.bellario.network.models.subscription.SubscriptionOption
import tv.bellario.network.models.token_validation.TokenValidation
import tv.bellario.network.models.tokens.TokenOptions
import tv.bellario.network.models.userdetail.UserDetail
import tv.bellario.network.models.video_progress.VideoStoreView
import tv.bellario.network.models.view_session.ViewSession
import tv.bellario.network.models.vod.VodCategories
import tv.bellario.network.models.vod_categories_item.VodCategoriesItemMain
import tv.bellario.network.models.vod_detail.VodDetail
import tv.bellario.network.models.vod_ticket.GetSevuTicket
import tv.bellario.network.models.watchlist.WatchListMainData
import tv.bellario.network.models.watchlist_update.WatchListUpdate

/**
 * Every method returns Response<T>, so a non-2xx status arrives as an unsuccessful Response to
 * inspect rather than as an exception, while connection failures still throw from the suspend
 * call. Nullable query parameters such as those of search are left out of the URL when null.
 * getPromotionDetail declares its path with encoded = true, so slashes in the identifier stay path
 * separators, and that value forms the whole relative URL. getNewsPostWithPaging calls news,
 * outside the api/v1 prefix the other endpoints use.
 */
interface API {

    /**
     * subscription
     */
    @GET("api/v1/subscription_options")
    suspend fun getSubscriptionOptions(
    ): Response<SubscriptionOption>

    /**
     * subscriptionValidation
     */
    @POST("api/v1/confirm-ott-receipt")
    suspend fun subscriptionValidation(
        @Body subscriptionValidationBody: FormBody
    ): Response<ResponseBody>

    /**
     * token
     */
    @GET("api/v1/token_options")
    suspend fun getTokenOptions(
    ): Response<TokenOptions>

    /**
     * watchlist
     */
    @GET("api/v1/watchlist")
    suspend fun getWatchlist(
    ): Response<WatchListMainData>

    /**
     * watchlistAdd
     */
    @POST("api/v1/watchlistadd")
    suspend fun addToWatchlist(
        @Query("event_id")videoHash: String
    ): Response<WatchListUpdate>

    /**
     * watchlistRemove
     */
    @POST("api/v1/watchlistremove")
    suspend fun removeFromWatchlist(
        @Query("event_id")videoHash: String
    ): Response<WatchListUpdate>

    /**
     * vodStreamTicket
     */
    @GET("api/v1/getsevu/{videoHash}")
    suspend fun getVideoTicket(
        @Path("videoHash") video_hash: String?,
        @Query("stream_slug")streamSlug: String?
    ): Response<GetSevuTicket>


    /**
     * viewSession
     */
    @GET("api/v1/ott/getviewsession")
    suspend fun getVideoViewSession(
    ): Response<ViewSession>

    /**
     * videoProgress
     */
    @POST("api/v1/storeview")
    suspend fun setVideoProgress(
        @Query("viewingSession")sessionID: String,
        @Query("watched")receivedFromVideo: Long,
        @Query("hash")videoHash: String,
        @Query("current_time")currentDuration: Long
    ): Response<VideoStoreView>

    /**
     * LiveStream
     */
    @GET("api/v1/livestreams")
    suspend fun getLiveStreamWithList(): Response<LiveStreamWithList>

    /*** Is Live**/
    @GET("api/v1/is_live")
    suspend fun isLive(): Response<LiveStreamData>

    /*** Live Stream URL**/
    @GET("api/v1/streaming/livestream/{liveStreamChannelId}")
    suspend fun liveStreamUrl(
        @Path("liveStreamChannelId") liveStreamChannelId: String,
    ): Response<LiveStreamUrlMain>

    /*** Set Live Stream progress**/
    @POST("api/v1/storeview")
    suspend fun setLiveStreamProgress(
        @Query("viewingSession")sessionID: String,
        @Query("watched")receivedStream: Long,
        @Query("hash")streamType: String,
        @Query("stream_id")streamId: Int
    ): Response<VideoStoreView>

    /*Promotions*/
    @GET("api/v1/promotions_sorted")
    suspend fun getPromotionsSorted(
        @Query("featured") featured: Boolean,
        @Query("sort") sort: String
    ): Response<MainPromotions>

    /** Vod Categories **/
    @GET("api/v1/vod_categories")
    suspend fun getVodCategories(
    ): Response<VodCategories>

    /** Vod Categories Items  **/
    @GET("api/v1/{categoryName}")
    suspend fun getVodCategoriesItems(
        @Path("categoryName") categoryName: String,
        @Query("page")page: Int
    ): Response<VodCategoriesItemMain>

    /** Search**/
    @GET("api/v1/search")
    @Headers("Accept: application/json")
    suspend fun search(
        @Query("q") searchQuery: String?,
        @Query("date_start") dateStart: String?,
        @Query("date_end") dateEnd: String?,
        @Query("promotion_id")promotionId: Int
    ): Response<MainSearchData>

    //Login
    @POST("api/v1/requestToken")
    suspend fun login(
        @Body loginBody: FormBody
    ): Response<LoginMain>

    //Signup
    @POST("api/v1/createNewUser")
    suspend fun signup(
        @Body signUpBody: FormBody
    ): Response<LoginMain>

    //Schedule
    @GET("api/v1/schedule")
    suspend fun getSchedule(
    ): Response<StreamScheduleMain>

    // Schedule Detail
    @GET("api/v1/live-event/{videoHash}")
    suspend fun getScheduleDetail(
        @Path("videoHash") video_hash: String
    ): Response<ScheduleDetail>

    // User Details
    @GET("api/v1/user_details")
    suspend fun getUserDetail(
    ): Response<UserDetail>

    // Autocomplete Promotions
    @GET("api/v1/autocomplete_promotions")
    suspend fun getAutoCompletePromotions(
        @Query("promotion") promotionQuery: String
    ): Response<AutoCompletePromotionMain>

    /**
     * getRegCode
     */
    @POST("api/v1/device/regcode")
    suspend fun getRegCode(
        @Body requestBody: FormBody
    ): Response<GetCodeMain>

    /**
     * getVerifyCode
     */
    @POST("api/v1/device/regresult")
    suspend fun getVerifyResult(
        @Body requestBody: FormBody
    ): Response<VerifyRegCodeSuccess>

    /**
     * postPurchase
     */
    @POST("api/v1/confirm-vod-ppv-purchase")
    suspend fun confirmPurchaseVod(
        @Body subscriptionValidationBody: FormBody
    ): Response<PurchaseEventResponse>

    /**
     * postPurchaseEvent
     */
    @POST("api/v1/confirm-stream-ppv-purchase")
    suspend fun confirmPurchaseEvent(
        @Body subscriptionValidationBody: FormBody
    ): Response<PurchaseEventResponse>

    /** getDetail
     */
    @GET("api/v1/event/{videoHash}")
    suspend fun getVodDetail(
        @Path("videoHash") video_hash: String
    ): Response<VodDetail>

    /**
     * getValidateToken
     */
    @GET("api/v1/device/checkreg")
    suspend fun validateToken(): Response<TokenValidation>

    //Magic Link
    @GET("api/v1/magic_link_token")
    suspend fun getMagicLink(): Response<MagicLinkMain>

    /**
     *  getNewPost
     **/
    @GET("api/v1/posts")
    suspend fun getNewsPost(): Response<MainNewsPost>

    /**
     *  getNewPost paging
     **/
    @GET("news")
    suspend fun getNewsPostWithPaging(
        @Query("page") page: Int
    ): Response<MainNewsPost>

    /**
     *  getNewPost Detail
     **/
    @GET("api/v1/post/{slug}")
    suspend fun getNewsDetails(
        @Path("slug")slug: String
    ): Response<NewsDetails>

    /*** Promotions **/
    @GET("api/v1/promotions")
    suspend fun getPromotions(
    ): Response<MainPromotions>

    /*** Promotions Filtered**/
    @GET("api/v1/promotions_filtered")
    suspend fun getPromotionsFiltered(
        @Query("filter") filter: String
    ): Response<MainPromotions>


    /*** Promotion Detail**/
    @GET("{s3identifier}")
    suspend fun getPromotionDetail(
        @Path("s3identifier", encoded = true) endPoint: String
    ): Response<PromotionsDetails>
}
