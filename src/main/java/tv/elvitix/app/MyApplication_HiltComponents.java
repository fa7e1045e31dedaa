/*
 * Declares the dependency-injection component tree for the app as Dagger components, using Hilt's
 * standard scopes: the root SingletonC, and below it ActivityRetainedC, ActivityC, FragmentC,
 * ViewC, ViewWithFragmentC, ViewModelC and ServiceC. Each builder module names one subcomponent
 * and binds its Builder to the matching Hilt builder type, so the parent that installs that module
 * can create the child. The chain is SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Activities, fragments and the application get their fields filled through
 * the injector interfaces their component extends.
 */
package tv.elvitix.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import tv.elvitix.app.di.SingletonModule;
import tv.elvitix.app.ui.account.AccountFragment_GeneratedInjector;
import tv.elvitix.app.ui.auth.LoginActivity_GeneratedInjector;
import tv.elvitix.app.ui.auth.LoginViewModel_HiltModules;
import tv.elvitix.app.ui.auth.RegisterViewModel_HiltModules;
import tv.elvitix.app.ui.auth.RegistrationActivity_GeneratedInjector;
import tv.elvitix.app.ui.indienewsdetails.IndieNewsDetailsActivity_GeneratedInjector;
import tv.elvitix.app.ui.legal.LegalFragment_GeneratedInjector;
import tv.elvitix.app.ui.livestream.LiveStreamChooseActivity_GeneratedInjector;
import tv.elvitix.app.ui.main.MainActivity_GeneratedInjector;
import tv.elvitix.app.ui.ondemand.OnDemandFragment_GeneratedInjector;
import tv.elvitix.app.ui.ondemand.indienews.IndieNewsViewModelNew_HiltModules;
import tv.elvitix.app.ui.ondemand.vod.VodCategoryViewModel_HiltModules;
import tv.elvitix.app.ui.promotions.PromotionsFragment_GeneratedInjector;
import tv.elvitix.app.ui.promotions.PromotionsViewModel_HiltModules;
import tv.elvitix.app.ui.promotions.promotiondetails.PromotionDetailsActivity_GeneratedInjector;
import tv.elvitix.app.ui.search.SearchActivityNew_GeneratedInjector;
import tv.elvitix.app.ui.splash.SplashActivity_GeneratedInjector;
import tv.elvitix.app.ui.splash.SplashViewModel_HiltModules;
import tv.elvitix.app.ui.subscriptionandpurchase.purchase.PurchaseActivity_GeneratedInjector;
import tv.elvitix.app.ui.subscriptionandpurchase.subscription.SubscriptionActivity_GeneratedInjector;
import tv.elvitix.app.ui.upcomingstreams.UpComingStreamsFragment_GeneratedInjector;
import tv.elvitix.app.ui.upcomingstreams.upcomingStreamDetails.UpcomingStreamsDetailsActivityNew_GeneratedInjector;
import tv.elvitix.app.ui.videoplayer.VideoPlayerActivity_GeneratedInjector;
import tv.elvitix.app.ui.voddetails.VodDetailsActivityNew_GeneratedInjector;
import tv.elvitix.app.ui.voddetails.VodDetailsViewModel_HiltModules;
import tv.elvitix.app.ui.watchlist.WatchlistFragmentNew_GeneratedInjector;
import tv.bellario.network.di.NetworkModule;
import tv.bellario.utils.viewmodels.IsLiveViewModel_HiltModules;
import tv.bellario.utils.viewmodels.LiveStreamDetailViewModel_HiltModules;
import tv.bellario.utils.viewmodels.PromotionDetailsViewModel_HiltModules;
import tv.bellario.utils.viewmodels.PurchaseEventViewModel_HiltModules;
import tv.bellario.utils.viewmodels.ReceiptValidationViewModel_HiltModules;
import tv.bellario.utils.viewmodels.SearchViewModel_HiltModules;
import tv.bellario.utils.viewmodels.SubscriptionViewModel_HiltModules;
import tv.bellario.utils.viewmodels.UpcomingStreamsViewModel_HiltModules;
import tv.bellario.utils.viewmodels.UserDetailViewModel_HiltModules;
import tv.bellario.utils.viewmodels.VideoStoreViewModel_HiltModules;
import tv.bellario.utils.viewmodels.WatchlistViewModel_HiltModules;

/**
 * Only a namespace for the nested modules and components; Dagger reads the nested types, not this
 * outer class.
 */
public final class MyApplication_HiltComponents {
  /**
   * Private so the holder class is never instantiated; all of its content is static nested types.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes its Builder injectable in whichever
   * component installs this module, which here is FragmentC; without that, FragmentC could not
   * create the child.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code that asks for the general ViewWithFragmentComponentBuilder receive this
     * subcomponent's Builder; FragmentC exposes that builder through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is created from, and can reach the bindings
   * of, its activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which also implements
   * ViewComponentManager.ViewComponentBuilderEntryPoint, so views attached directly to an activity
   * get a ViewC whose parent is that activity's ActivityC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, so each ViewModel component hangs off
   * the activity-retained component and not off a single activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; the activity-retained component exposes this builder through
   * ActivityComponentManager.ActivityComponentBuilderEntryPoint when an activity component is
   * needed.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a child of the root; SingletonC hands the
   * builder out through the ActivityRetainedComponentBuilderEntryPoint it implements.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get ServiceC as a direct child of the root rather than of
   * any activity component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Child of FragmentC and sharing the ViewScoped annotation with ViewC; a ViewScoped binding is
   * shared only within one instance of whichever of the two components holds it, never across
   * them.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The fragment injector interfaces it extends are how the six listed fragments get their fields
   * filled; a new injectable fragment must appear in this list.
   * DefaultViewModelFactories.FragmentEntryPoint is what supplies fragments with the ViewModel
   * factory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent, AccountFragment_GeneratedInjector, LegalFragment_GeneratedInjector, OnDemandFragment_GeneratedInjector, PromotionsFragment_GeneratedInjector, UpComingStreamsFragment_GeneratedInjector, WatchlistFragmentNew_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Lists no modules and no injector interfaces, so a view built through it sees only what its
   * ActivityC parent and the components above provide.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one ViewModel's binding to this component; all 18 listed here have a
   * matching KeyModule in ActivityRetainedC, so adding a ViewModel means listing it in both
   * places. HiltViewModelFactory.ViewModelFactoriesEntryPoint is how the factory reads those
   * bindings out of a ViewModelC instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          IndieNewsViewModelNew_HiltModules.BindsModule.class,
          IsLiveViewModel_HiltModules.BindsModule.class,
          LiveStreamDetailViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PromotionDetailsViewModel_HiltModules.BindsModule.class,
          PromotionsViewModel_HiltModules.BindsModule.class,
          PurchaseEventViewModel_HiltModules.BindsModule.class,
          ReceiptValidationViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          UpcomingStreamsViewModel_HiltModules.BindsModule.class,
          UserDetailViewModel_HiltModules.BindsModule.class,
          VideoStoreViewModel_HiltModules.BindsModule.class,
          VodCategoryViewModel_HiltModules.BindsModule.class,
          VodDetailsViewModel_HiltModules.BindsModule.class,
          WatchlistViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that installs the builders for FragmentC and ViewC and exposes them
   * through the FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint it
   * implements. Through its injector interfaces it fills the fields of the listed activities. The
   * DefaultViewModelFactories module and entry point give activities the default ViewModel
   * factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, LoginActivity_GeneratedInjector, RegistrationActivity_GeneratedInjector, IndieNewsDetailsActivity_GeneratedInjector, LiveStreamChooseActivity_GeneratedInjector, MainActivity_GeneratedInjector, PromotionDetailsActivity_GeneratedInjector, SearchActivityNew_GeneratedInjector, SplashActivity_GeneratedInjector, PurchaseActivity_GeneratedInjector, SubscriptionActivity_GeneratedInjector, UpcomingStreamsDetailsActivityNew_GeneratedInjector, VideoPlayerActivity_GeneratedInjector, VodDetailsActivityNew_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Survives activity recreation, so it is the parent both of ActivityC and of ViewModelC, letting
   * a ViewModel component outlive one activity instance. It holds the KeyModule of each of the
   * same 18 ViewModels whose BindsModule sits in ViewModelC. The lifecycle module and
   * ActivityRetainedLifecycleEntryPoint expose its lifecycle to code in this scope.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          IndieNewsViewModelNew_HiltModules.KeyModule.class,
          IsLiveViewModel_HiltModules.KeyModule.class,
          LiveStreamDetailViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PromotionDetailsViewModel_HiltModules.KeyModule.class,
          PromotionsViewModel_HiltModules.KeyModule.class,
          PurchaseEventViewModel_HiltModules.KeyModule.class,
          ReceiptValidationViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          UpcomingStreamsViewModel_HiltModules.KeyModule.class,
          UserDetailViewModel_HiltModules.KeyModule.class,
          VideoStoreViewModel_HiltModules.KeyModule.class,
          VodCategoryViewModel_HiltModules.KeyModule.class,
          VodDetailsViewModel_HiltModules.KeyModule.class,
          WatchlistViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Lists no modules and no injector interfaces, so a service component offers only bindings
   * inherited from SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree and the only Component here; every other class above is a Subcomponent
   * reached from it through the builder modules. ApplicationContextModule supplies the application
   * Context, and NetworkModule and SingletonModule add the app's own Singleton-scoped bindings.
   * Its builder entry points are where ActivityRetainedC and ServiceC instances start, and
   * MyApplication_GeneratedInjector lets it fill the application object's fields.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          SingletonModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, MyApplication_GeneratedInjector {
  }
}
