/*
 * Binds each repository interface, and two data-source interfaces, to a concrete implementation
 * built around the injected API. Dagger matches providers to needs by return type, not declaration
 * order, so the indie news and VOD repositories receive the data-source instances made by their
 * matching providers. Every provider is marked @Singleton, so each binding is built once per
 * singleton-scoped component and then shared. Only the auth repository and the two data sources
 * get Dispatchers.IO, and only auth also gets the TokenManager. Every other repository gets the
 * API alone.
 */
package tv.elvitix.app.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import tv.bellario.domain.auth.model.AuthRepository
import tv.bellario.domain.auth.model.AuthRepositoryImpl
import tv.bellario.domain.indienews.model.IndieNewsRepository
import tv.bellario.domain.indienews.model.IndieNewsRepositoryImpl
import tv.bellario.domain.indienews.model.datasource.IndieNewsDataSource
import tv.bellario.domain.indienews.model.datasource.IndieNewsDataSourceImpl
import tv.bellario.domain.live_stream_detail.model.LiveStreamDetailRepository
import tv.bellario.domain.live_stream_detail.model.LiveStreamDetailRepositoryImpl
import tv.bellario.domain.livestream.model.LiveStreamRepository
import tv.bellario.domain.livestream.model.LiveStreamRepositoryImpl
import tv.bellario.domain.promotions.model.PromotionsRepository
import tv.bellario.domain.promotions.model.PromotionsRepositoryImpl
import tv.bellario.domain.promotions_detail.model.PromotionsDetailRepository
import tv.bellario.domain.promotions_detail.model.PromotionsDetailsRepositoryImpl
import tv.bellario.domain.purchase_event.model.PurchaseEventRepository
import tv.bellario.domain.purchase_event.model.PurchaseEventRepositoryImpl
import tv.bellario.domain.purchases.model.PurchasesRepository
import tv.bellario.domain.purchases.model.PurchasesRepositoryImpl
import tv.bellario.domain.schedule.model.StreamScheduleRepository
import tv.bellario.domain.schedule.model.StreamScheduleRepositoryImpl
import tv.bellario.domain.search.model.SearchRepository
import tv.bellario.domain.search.model.SearchRepositoryImpl
import tv.bellario.domain.subscription.model.SubscriptionAndTokenOptionRepository
import tv.bellario.domain.subscription.model.SubscriptionAndTokenOptionRepositoryImpl
import tv.bellario.domain.ticket.model.VideoTicketRepository
import tv.bellario.domain.ticket.model.VideoTicketRepositoryImpl
import tv.bellario.domain.userdetail.model.UserDetailRepository
import tv.bellario.domain.userdetail.model.UserDetailRepositoryImpl
import tv.bellario.domain.video_session.model.VideoSessionRepository
import tv.bellario.domain.video_session.model.VideoSessionRepositoryImpl
import tv.bellario.domain.video_store.model.VideoStoreViewRepository
import tv.bellario.domain.video_store.model.VideoStoreViewRepositoryImpl
import tv.bellario.domain.vod.model.VodRepository
import tv.bellario.domain.vod.model.VodRepositoryImpl
import tv.bellario.domain.vod.model.datasource.VodCategoriesItemsDataSource
import tv.bellario.domain.vod.model.datasource.VodCategoryItemsDataSourceImpl
import tv.bellario.domain.vod_detail.model.VodDetailRepository
import tv.bellario.domain.vod_detail.model.VodDetailRepositoryImpl
import tv.bellario.domain.watchlist.model.WatchlistRepository
import tv.bellario.domain.watchlist.model.WatchlistRepositoryImpl
import tv.bellario.network.api.API
import tv.bellario.network.session.TokenManager

/**
 * A Kotlin object keeps no state of its own, so each provider's result depends only on its
 * parameters.
 */
@Module
object SingletonModule {
    /**
     * Auth is the only repository that needs the TokenManager. The dispatcher is passed in rather
     * than chosen inside AuthRepositoryImpl, so a different dispatcher can be given when the class
     * is built by hand.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(
        api: API,
        tokenManager: TokenManager,
    ): AuthRepository =
        AuthRepositoryImpl(
            api = api,
            dispatcher = Dispatchers.IO,
            tokenManager = tokenManager,
        )

    /**
     * Like the other API-only providers, this one gets whatever API binding the component supplies
     * and adds nothing else.
     */
    @Provides
    @Singleton
    fun provideStreamScheduleRepository(api: API): StreamScheduleRepository = StreamScheduleRepositoryImpl(api = api)

    @Provides
    @Singleton
    fun provideWatchListRepository(api: API): WatchlistRepository = WatchlistRepositoryImpl(api)

    @Provides
    @Singleton
    fun providePromotionsRepository(api: API): PromotionsRepository = PromotionsRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideSearchRepository(api: API): SearchRepository = SearchRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideLiveStreamRepository(api: API): LiveStreamRepository = LiveStreamRepositoryImpl(api)

    /**
     * This data source, not the repository, is handed Dispatchers.IO. IndieNewsRepositoryImpl
     * below receives no dispatcher directly.
     */
    @Provides
    @Singleton
    fun provideIndieNewsRemoteDataSource(api: API): IndieNewsDataSource =
        IndieNewsDataSourceImpl(
            api = api,
            dispatcher = Dispatchers.IO,
        )

    /**
     * The data-source parameter is filled by the provider above, so there is exactly one
     * IndieNewsDataSource per component. The repository also receives the API directly alongside
     * it.
     */
    @Provides
    @Singleton
    fun provideIndieNewsRepository(
        api: API,
        indieNewsDataSource: IndieNewsDataSource,
    ): IndieNewsRepository =
        IndieNewsRepositoryImpl(
            api = api,
            indieNewsDataSource = indieNewsDataSource,
        )

    /**
     * Same pattern as indie news: the dispatcher goes to this data source, and the VOD repository
     * below only receives the data source and the API.
     */
    @Provides
    @Singleton
    fun provideVodCategoryItemsDataSource(api: API): VodCategoriesItemsDataSource =
        VodCategoryItemsDataSourceImpl(
            api = api,
            dispatcher = Dispatchers.IO,
        )

    /**
     * The data-source parameter is resolved from the provider above by its interface type
     * VodCategoriesItemsDataSource.
     */
    @Provides
    @Singleton
    fun provideVodRepository(
        api: API,
        vodCategoriesItemsDataSource: VodCategoriesItemsDataSource,
    ): VodRepository =
        VodRepositoryImpl(
            api = api,
            vodCategoriesItemsDataSource = vodCategoriesItemsDataSource,
        )

    @Provides
    @Singleton
    fun provideVodDetailRepository(api: API): VodDetailRepository = VodDetailRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideVideoTicketRepository(api: API): VideoTicketRepository = VideoTicketRepositoryImpl(api)

    @Provides
    @Singleton
    fun providePromotionsDetailRepository(api: API): PromotionsDetailRepository = PromotionsDetailsRepositoryImpl(api)

    @Provides
    @Singleton
    fun subscriptionAndTokenOptionsRepository(api: API): SubscriptionAndTokenOptionRepository =
        SubscriptionAndTokenOptionRepositoryImpl(api)

    @Provides
    @Singleton
    fun userDetailRepository(api: API): UserDetailRepository = UserDetailRepositoryImpl(api)

    @Provides
    @Singleton
    fun liveStreamDetailRepository(api: API): LiveStreamDetailRepository = LiveStreamDetailRepositoryImpl(api)

    @Provides
    @Singleton
    fun videoSessionRepository(api: API): VideoSessionRepository = VideoSessionRepositoryImpl(api)

    @Provides
    @Singleton
    fun videoStoreViewRepository(api: API): VideoStoreViewRepository = VideoStoreViewRepositoryImpl(api)

    /**
     * PurchasesRepository and PurchaseEventRepository below are separate types with separate
     * bindings; each is built independently from the API.
     */
    @Provides
    @Singleton
    fun purchasesRepository(api: API): PurchasesRepository = PurchasesRepositoryImpl(api)

    @Provides
    @Singleton
    fun purchaseEventRepository(api: API): PurchaseEventRepository = PurchaseEventRepositoryImpl(api)
}
