/*
 * Builds the dependency graph as four nested component implementations: the root holds
 * application-wide bindings, the retained scope holds the retained lifecycle, the activity scope
 * lists view-model classes, and the view-model scope constructs ten view models. Each scope comes
 * from a builder whose build() checks its required inputs. Each child keeps references to its
 * ancestors and reads their provider fields directly. Bindings come from switching providers that
 * turn an integer id into one constructor or module call. Scopes must be built top down, because
 * each builder is handed out only by the scope above it.
 */
package app.di;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import app.broadcast.inject.CopyReceiverFields;
import app.broadcast.inject.EditReceiverFields;
import app.broadcast.inject.UnpinReceiverFields;
import app.calendar.CompletionsViewModel;
import app.habit.stats.HabitChartLoader;
import app.habit.stats.HabitDetailsViewModel;
import app.habits.local.HabitDaoAdapter;
import app.habits.local.HabitsRepository;
import app.habits.ui.HabitsViewModel;
import app.history.HistoryDao;
import app.history2.HistoryViewModel;
import app.home.ui.HomeViewModel;
import app.notifications.NotificationActions;
import app.purchase.PurchaseViewModel;
import app.settings.SettingsViewModel;

import scheduling.ScheduledReceiverFields;

import cancellation.CancellationReceiverFields;
import cancellation.NotificationCancelHelper;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import analytics.EventLogger;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;

import tracking.CrashlyticsModule;
import tracking.FirebaseAnalyticsModule;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import boot.BootReceiverFields;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import modules.ApplicationContextProvider;

import storage.HabitDaoModule;
import storage.HabitDatabaseModule;
import storage.HistoryDaoModule;
import storage.HistoryDatabaseModule;
import storage.PreferencesModule;

import dagger.internal.MapBuilder;
import injection.DependencyProvider;
import java.util.Collections;
import dagger.internal.Preconditions;
import injection.SingletonProvider;

import notificationprefs.NotificationCounter;
import notificationprefs.NotificationCounterImpl;
import notificationprefs.NotificationPrefs;
import notificationprefs.NotificationPrefsImpl;

import notification.EditListener;

import fontscale.FontScaleViewModel;

import notification.permission.NotificationPermissionManager;
import notification.permission.NotificationPermissionManagerProvider;
import notification.permission.NotificationPermissionViewModel;

import actions.CopyActionPreference;
import actions.CopyActionPreferenceProvider;
import actions.EditActionPreference;
import actions.EditActionPreferenceProvider;

import autoquit.AutoQuitPreference;
import autoquit.AutoQuitPreferenceProvider;

import chart.ChartUserPreference;

import textscale.FontScalePreference;
import textscale.FontScalePreferenceProvider;

import compactview.CompactViewPreference;
import compactview.CompactViewPreferenceProvider;

import schedulednotes.ScheduledNotesViewModel;

import pinnednote.PinnedNotePreference;
import pinnednote.PinnedNotePreferenceProvider;

import repository.EditCallback;
import repositories.HistoryRepository;
import sharing.BitmapSharer;
import home.HomeRepository;
import local.HomeLocalDataSource;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvilin.pushnote.PushNoteApplication;
import com.ixvilin.pushnote.activenotification.NotificationCancellationBroadcastReceiver;
import com.ixvilin.pushnote.bootbroadcastreceiver.BootBroadcastReceiver;
import com.ixvilin.pushnote.data.habits.HabitDao;
import com.ixvilin.pushnote.data.habits.HabitDatabase;
import com.ixvilin.pushnote.data.history.HistoryDatabase;
import com.ixvilin.pushnote.features.MainActivity;
import com.ixvilin.pushnote.features.schedule.AlarmScheduler;
import com.ixvilin.pushnote.features.schedule.ScheduledNotificationReceiver;
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.CopyBroadcastReceiver;
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.EditBroadcastReceiver;
import com.ixvilin.pushnote.pushnotification.broadcastreceiver.UnpinBroadcastReceiver;

import java.util.Map;

public abstract class AppComponent {

    /**
     * Entry point of the whole graph; the returned Builder must receive an
     * ApplicationContextModule before build() will succeed.
     */
    public static Builder builder(){ return new Builder(); }

    /**
     * Collects the one module the root needs, so that no component is ever constructed around a
     * null context module.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * checkNotNull rejects null right at the setter, so a bad argument fails here rather than
         * later inside a binding that needs the context.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Returns the root typed as AppComponentBase, so callers see only its injector and entry
         * interfaces; checkBuilderRequirement throws if applicationContextModule() was never
         * called.
         */
        public AppComponentBase build() {
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new AppComponentImpl(this.applicationContextModule);
        }
    }

    /**
     * Builder for the activity-retained component. It requires a SavedStateHandleHolder before
     * build().
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        /**
         * Only the root creates this builder, from retainedComponentBuilder(), so every retained
         * component it builds links back to that root.
         */
        private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // Null is rejected immediately, so the build() check below only catches the case where
            // this setter was never called.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // Building without savedStateHandleHolder() fails here.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Every build() makes a new retained component; this builder never hands back an
            // earlier instance.
            return new ActivityRetainedCImpl(appComponentImpl, savedStateHandleHolder);
        }
    }

    /**
     * Builder for an activity-scope component; it carries both ancestor components so the activity
     * scope, and the view-model builders it creates, can reach retained and application bindings.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Required: build() throws until activity() has set it, and the value is then passed to
         * the ActivityCImpl constructor.
         */
        private Activity activity;

        private ActivityCBuilder(AppComponentImpl appComponentImpl,
                                 ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
        }
    }

    /**
     * Builder for a view-model component. It needs both a SavedStateHandle and a
     * ViewModelLifecycle.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        /**
         * Both ancestors come from the ActivityCImpl that creates this builder, so every
         * view-model component it builds shares that activity's retained scope.
         */
        private ViewModelCBuilder(AppComponentImpl appComponentImpl,
                                  ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            // The handle is checked first, so when both inputs are missing the error names
            // SavedStateHandle; either way no view-model component is built with a missing input.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * One instance per retained scope. It holds the retained lifecycle provider and hands out
     * activity component builders.
     */
    private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
        private final AppComponentImpl appComponentImpl;

        /**
         * The field initializer runs before the constructor body, so this self-reference is
         * already set when initializeRetained() hands it to the switching provider.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Assigned once in initializeRetained() and read only by getActivityRetainedLifecycle().
         */
        private DependencyProvider activityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
                                      SavedStateHandleHolder savedStateHandleHolderParam) {
            this.appComponentImpl = appComponentImpl;

            initializeRetained(savedStateHandleHolderParam);
        }

        private void initializeRetained(SavedStateHandleHolder savedStateHandleHolderParam) {
            // The only binding in this scope is id 0. It is wrapped in SingletonProvider, so
            // repeated getActivityRetainedLifecycle() calls go through one cached provider.
            this.activityRetainedLifecycleProvider = SingletonProvider.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The provider returns Object; the cast holds because id 0, the only binding behind
            // it, yields an ActivityRetainedLifecycle.
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A fresh builder on every call, but each activity component built from it points at
            // this same retained component.
            return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
        }

        /**
         * Turns an integer id into a retained-scope binding when get() is called; only id 0 is
         * defined.
         */
        private static final class ActivityRetainedSwitchingProvider implements DependencyProvider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final int id;

            ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    default:
                        // Reached only for an id other than 0; initializeRetained() is the one
                        // place that builds this provider, and it always passes 0.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-scope component: hands out view-model builders tied to its retained scope and
     * supplies the set of view-model classes used to build Hilt's internal view-model factory.
     */
    private static final class ActivityCImpl extends ActivityComponentBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl self = this;

        private ActivityCImpl(AppComponentImpl appComponentImpl,
                              ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

        }

        /**
         * The body is empty, so injecting MainActivity through this component sets no fields.
         */
        @Override
        public void injectActivity(MainActivity activity) {
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call returns a new builder; view-model components from every activity in this
            // retained scope share the same retained parent.
            return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
        }

        @Override
        public InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the key set from getViewModelKeys() with a new ViewModelCBuilder; that builder
            // is the path by which the factory reaches the view-model providers.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
        }

        @Override
        public Map getViewModelKeys() {
            // Builds a new map on each call with ten class keys; every value is true, so only the
            // key set carries information, and the capacity of 10 equals the entry count.
            return MapBuilder.newMapBuilder(10).put(CompletionsViewModel.class, true).put(HabitDetailsViewModel.class, true).put(HabitsViewModel.class, true).put(HistoryViewModel.class, true).put(HomeViewModel.class, true).put(FontScaleViewModel.class, true).put(NotificationPermissionViewModel.class, true).put(PurchaseViewModel.class, true).put(ScheduledNotesViewModel.class, true).put(SettingsViewModel.class, true).build();
        }
    }

    /**
     * View-model scope component: holds one provider per view model and builds repositories,
     * loaders and helpers fresh for each view model that needs them, taking shared bindings from
     * the root.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Set by the field initializer before the constructor body runs, so initializeViewModel()
         * can pass it to each switching provider.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Ten provider fields, one per view model, all filled in initializeViewModel() with
         * switching ids 0 through 9.
         */
        private DependencyProvider completionsViewModelProvider;

        private DependencyProvider habitDetailsViewModelProvider;

        private DependencyProvider habitsViewModelProvider;

        private DependencyProvider historyViewModelProvider;

        private DependencyProvider homeViewModelProvider;

        private DependencyProvider fontScaleViewModelProvider;

        private DependencyProvider notificationPermissionViewModelProvider;

        private DependencyProvider purchaseViewModelProvider;

        private DependencyProvider scheduledNotesViewModelProvider;

        private DependencyProvider settingsViewModelProvider;

        /**
         * The SavedStateHandle and ViewModelLifecycle are passed to initializeViewModel. The
         * providers built there do not read them.
         */
        private ViewModelCImpl(AppComponentImpl appComponentImpl,
                               ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handle,
                               ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;

            initializeViewModel(handle, viewModelLifecycleParam);
        }

        private BitmapSharer createBitmapSharer() {
            // A new BitmapSharer per call, built from the application context and the root's
            // Crashlytics provider.
            return new BitmapSharer(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule), (FirebaseCrashlytics) appComponentImpl.crashlyticsProvider.get());
        }

        private HabitChartLoader createHabitChartLoader() {
            // A new loader per call; its only input is the application context.
            return new HabitChartLoader(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule));
        }

        private ChartUserPreference createChartUserPreference() {
            // The preferences object comes from the root's sharedPreferencesProvider, the same
            // provider the other preference bindings read.
            return new ChartUserPreference((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
        }

        private HabitsRepository createHabitsRepository() {
            // A new repository per call over the root's HabitDaoAdapter; view-model ids 0, 1 and 2
            // therefore each get their own HabitsRepository.
            return new HabitsRepository((HabitDaoAdapter) appComponentImpl.habitDaoAdapterProvider.get());
        }

        private HomeLocalDataSource createHomeLocalDataSource() {
            return new HomeLocalDataSource((HistoryDao) appComponentImpl.historyDaoProvider.get());
        }

        private HomeRepository createHomeRepository() {
            // HomeRepository gets a HomeLocalDataSource created just for it, which in turn reads
            // the root's HistoryDao provider.
            return new HomeRepository(createHomeLocalDataSource());
        }

        /**
         * Ids 0 to 9 must match the case labels in ViewModelSwitchingProvider.get(); swapping an
         * id here makes a map key yield the wrong view model. These providers are not wrapped in
         * SingletonProvider, and each get() constructs a new view model.
         */
        private void initializeViewModel(SavedStateHandle handle, ViewModelLifecycle viewModelLifecycleParam) {
            this.completionsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
            this.habitDetailsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
            this.habitsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
            this.historyViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
            this.homeViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
            this.fontScaleViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
            this.notificationPermissionViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
            this.purchaseViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
            this.scheduledNotesViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
            this.settingsViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Keys here must pair with the keys in getViewModelKeys(). Ten entries
            // fill the initial capacity of 10.
            return MapBuilder.newMapBuilder(10).put(CompletionsViewModel.class, completionsViewModelProvider).put(HabitDetailsViewModel.class, habitDetailsViewModelProvider).put(HabitsViewModel.class, habitsViewModelProvider).put(HistoryViewModel.class, historyViewModelProvider).put(HomeViewModel.class, homeViewModelProvider).put(FontScaleViewModel.class, fontScaleViewModelProvider).put(NotificationPermissionViewModel.class, notificationPermissionViewModelProvider).put(PurchaseViewModel.class, purchaseViewModelProvider).put(ScheduledNotesViewModel.class, scheduledNotesViewModelProvider).put(SettingsViewModel.class, settingsViewModelProvider).build();
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Always empty: every view model in this scope is reached through
            // getHiltViewModelMap() instead.
            return Collections.emptyMap();
        }

        // Builds the view model that belongs to the given index.
        private static final class ViewModelSwitchingProvider implements DependencyProvider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Ranges over 0 to 9 in this scope; initializeViewModel() shows which provider field
             * holds which id.
             */
            private final int id;

            ViewModelSwitchingProvider(AppComponentImpl appComponentImpl,
                                       ActivityRetainedCImpl activityRetainedCImpl,
                                       ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case constructs a fresh view model: shared bindings come from
                // appComponentImpl provider fields, while repositories, loaders, sharers and event
                // loggers are created for this call. For example, id 2 yields a HabitsViewModel
                // with its own HabitsRepository, the root's CompactViewPreference and a new
                // EventLogger.
                switch (id) {
                    case 0:
                        return new CompletionsViewModel(viewModelCImpl.createHabitsRepository(), appComponentImpl.createEventLogger());
                    case 1:
                        // Six arguments: five are built fresh on this call (repository, chart
                        // preference, chart loader, event logger, bitmap sharer), and only
                        // Crashlytics comes through a provider.
                        return new HabitDetailsViewModel(viewModelCImpl.createHabitsRepository(), viewModelCImpl.createChartUserPreference(), viewModelCImpl.createHabitChartLoader(), (FirebaseCrashlytics) appComponentImpl.crashlyticsProvider.get(), appComponentImpl.createEventLogger(), viewModelCImpl.createBitmapSharer());
                    case 2:
                        return new HabitsViewModel(viewModelCImpl.createHabitsRepository(), (CompactViewPreference) appComponentImpl.compactViewPreferenceProvider.get(), appComponentImpl.createEventLogger());
                    case 3:
                        // EditCallback and EditListener come from root providers; the EventLogger
                        // and the NotificationCancelHelper are new, and the helper reads the same
                        // EditCallback provider.
                        return new HistoryViewModel((EditCallback) appComponentImpl.editCallbackProvider.get(), (EditListener) appComponentImpl.editListenerProvider.get(), appComponentImpl.createEventLogger(), appComponentImpl.createNotificationCancelHelper());
                    case 4:
                        // Ten arguments: seven come from root providers, while HomeRepository,
                        // EventLogger and AlarmScheduler are built new for this view model.
                        return new HomeViewModel((PinnedNotePreference) appComponentImpl.pinnedNotePreferenceProvider.get(), (AutoQuitPreference) appComponentImpl.autoQuitPreferenceProvider.get(), (EditListener) appComponentImpl.editListenerProvider.get(), viewModelCImpl.createHomeRepository(), appComponentImpl.createEventLogger(), (NotificationPrefs) appComponentImpl.notificationPrefsProvider.get(), (NotificationCounter) appComponentImpl.notificationCounterProvider.get(), appComponentImpl.createAlarmScheduler(), (FirebaseCrashlytics) appComponentImpl.crashlyticsProvider.get(), (NotificationPermissionManager) appComponentImpl.notificationPermissionManagerProvider.get());
                    case 5:
                        return new FontScaleViewModel((FontScalePreference) appComponentImpl.fontScalePreferenceProvider.get(), appComponentImpl.createEventLogger());
                    case 6:
                        return new NotificationPermissionViewModel((NotificationPermissionManager) appComponentImpl.notificationPermissionManagerProvider.get());
                    case 7:
                        return new PurchaseViewModel((FirebaseCrashlytics) appComponentImpl.crashlyticsProvider.get(), appComponentImpl.createEventLogger());
                    case 8:
                        // Gets its own new AlarmScheduler, a separate instance from the ones
                        // HomeViewModel and the boot receiver receive.
                        return new ScheduledNotesViewModel((EditCallback) appComponentImpl.editCallbackProvider.get(), appComponentImpl.createAlarmScheduler());
                    case 9:
                        // Reads five preference bindings from root providers (edit action, copy
                        // action, font scale, auto-quit, pinned note) and takes a new EventLogger.
                        return new SettingsViewModel((EditActionPreference) appComponentImpl.editActionPreferenceProvider.get(), (CopyActionPreference) appComponentImpl.copyActionPreferenceProvider.get(), (FontScalePreference) appComponentImpl.fontScalePreferenceProvider.get(), (AutoQuitPreference) appComponentImpl.autoQuitPreferenceProvider.get(), (PinnedNotePreference) appComponentImpl.pinnedNotePreferenceProvider.get(), appComponentImpl.createEventLogger());
                    default:
                        // Unreachable for the ids 0 to 9 assigned in initializeViewModel().
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Root component: owns the application context module and twenty provider fields, injects the
     * application and six broadcast receivers, and creates retained-scope builders; child scopes
     * read its provider fields directly.
     */
    private static final class AppComponentImpl extends AppComponentBase {
        /**
         * The field initializer runs before the constructor body, so self is non-null when
         * initializeProviders() passes it to each AppSwitchingProvider.
         */
        private final AppComponentImpl self = this;

        /**
         * Source of the application Context for every binding that needs one; it is read through
         * ApplicationContextProvider.provideContext() each time.
         */
        private final ApplicationContextModule applicationContextModule;

        /**
         * Every provider field below holds a SingletonProvider around an AppSwitchingProvider;
         * initializeProviders() sets which id each field maps to.
         */
        private DependencyProvider firebaseAnalyticsProvider;

        private DependencyProvider crashlyticsProvider;

        private DependencyProvider historyDatabaseProvider;

        private DependencyProvider historyDaoProvider;

        private DependencyProvider historyRepositoryProvider;

        private DependencyProvider editCallbackProvider;

        private DependencyProvider sharedPreferencesProvider;

        private DependencyProvider editActionPreferenceProvider;

        private DependencyProvider copyActionPreferenceProvider;

        private DependencyProvider notificationPrefsProvider;

        private DependencyProvider editListenerProvider;

        private DependencyProvider habitDatabaseProvider;

        private DependencyProvider habitDaoProvider;

        private DependencyProvider habitDaoAdapterProvider;

        private DependencyProvider compactViewPreferenceProvider;

        private DependencyProvider pinnedNotePreferenceProvider;

        private DependencyProvider autoQuitPreferenceProvider;

        private DependencyProvider notificationCounterProvider;

        private DependencyProvider notificationPermissionManagerProvider;

        private DependencyProvider fontScalePreferenceProvider;

        private AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
            // The module is stored before initializeProviders() runs, because
            // AppSwitchingProvider.get() later reads it through
            // appComponentImpl.applicationContextModule.
            this.applicationContextModule = applicationContextModuleParam;
            initializeProviders(applicationContextModuleParam);
        }

        // Each singleton is created lazily by the switching provider with the matching index.
        private void initializeProviders(ApplicationContextModule applicationContextModuleParam) {
            // AppSwitchingProvider reads sibling provider fields only inside get(), so these
            // assignments need not follow dependency order; for example, id 2 (EditCallback) reads
            // historyRepositoryProvider, which holds id 3.
            this.firebaseAnalyticsProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 0));
            this.crashlyticsProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 1));
            this.historyDatabaseProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 5));
            this.historyDaoProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 4));
            this.historyRepositoryProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 3));
            this.editCallbackProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 2));
            this.sharedPreferencesProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 8));
            this.editActionPreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 7));
            this.copyActionPreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 9));
            this.notificationPrefsProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 10));
            this.editListenerProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 6));
            this.habitDatabaseProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 13));
            this.habitDaoProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 12));
            this.habitDaoAdapterProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 11));
            this.compactViewPreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 14));
            this.pinnedNotePreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 15));
            this.autoQuitPreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 16));
            this.notificationCounterProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 17));
            this.notificationPermissionManagerProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 18));
            this.fontScalePreferenceProvider = SingletonProvider.provider(new AppSwitchingProvider(self, 19));
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder bound to this root; the retained component it builds
            // still requires a SavedStateHandleHolder.
            return new ActivityRetainedCBuilder(self);
        }

        /**
         * Each public inject method forwards to a private helper that writes fields through a
         * per-target setter class; injectApp is reached from
         * GeneratedPushNoteApplication.injectIfNecessary().
         */
        @Override
        public void injectApp(PushNoteApplication pushNoteApplication) {
            injectPushNoteApplication(pushNoteApplication);
        }

        @Override
        public void inject(CopyBroadcastReceiver copyBroadcastReceiver) {
            injectCopyReceiver(copyBroadcastReceiver);
        }

        @Override
        public void inject(EditBroadcastReceiver editBroadcastReceiver) {
            injectEditReceiver(editBroadcastReceiver);
        }

        @Override
        public void injectBoot(BootBroadcastReceiver bootBroadcastReceiver) {
            injectBootReceiver(bootBroadcastReceiver);
        }

        @Override
        public void inject(UnpinBroadcastReceiver unpinBroadcastReceiver) {
            injectUnpinReceiver(unpinBroadcastReceiver);
        }

        @Override
        public void injectScheduled(ScheduledNotificationReceiver scheduledNotificationReceiver) {
            injectScheduledReceiver(scheduledNotificationReceiver);
        }

        @Override
        public void injectCancellation(NotificationCancellationBroadcastReceiver notificationCancellationBroadcastReceiver) {
            injectCancellationReceiver(notificationCancellationBroadcastReceiver);
        }

        private PushNoteApplication injectPushNoteApplication(PushNoteApplication instance) {
            // Analytics is set before Crashlytics; both values come from root providers (ids 0 and
            // 1).
            ApplicationFieldInjector.injectAnalytics(instance, (FirebaseAnalytics) firebaseAnalyticsProvider.get());
            ApplicationFieldInjector.injectCrashlytics(instance, (FirebaseCrashlytics) crashlyticsProvider.get());
            return instance;
        }

        private CopyBroadcastReceiver injectCopyReceiver(CopyBroadcastReceiver instance) {
            // The copy receiver needs only an event logger, built new for this injection.
            CopyReceiverFields.setEventLogger(instance, createEventLogger());
            return instance;
        }

        private EditBroadcastReceiver injectEditReceiver(EditBroadcastReceiver instance) {
            // EditListener and EditCallback come from root providers; only the event logger is new
            // per injection.
            EditReceiverFields.setEventLogger(instance, createEventLogger());
            EditReceiverFields.setEditListener(instance, (EditListener) editListenerProvider.get());
            EditReceiverFields.setEditCallback(instance, (EditCallback) editCallbackProvider.get());
            return instance;
        }

        private BootBroadcastReceiver injectBootReceiver(BootBroadcastReceiver instance) {
            // Five fields in all: the cancel helper, alarm scheduler and event logger are created
            // fresh on each injection, while EditListener and Crashlytics come from root
            // providers.
            BootReceiverFields.setCancelHelper(instance, createNotificationCancelHelper());
            BootReceiverFields.setEditListener(instance, (EditListener) editListenerProvider.get());
            BootReceiverFields.setAlarmScheduler(instance, createAlarmScheduler());
            BootReceiverFields.setEventLogger(instance, createEventLogger());
            BootReceiverFields.setCrashlytics(instance, (FirebaseCrashlytics) crashlyticsProvider.get());
            return instance;
        }

        private UnpinBroadcastReceiver injectUnpinReceiver(UnpinBroadcastReceiver instance) {
            // Both fields are new objects, made for this receiver instance on each injection.
            UnpinReceiverFields.setCancelHelper(instance, createNotificationCancelHelper());
            UnpinReceiverFields.setEventLogger(instance, createEventLogger());
            return instance;
        }

        private ScheduledNotificationReceiver injectScheduledReceiver(ScheduledNotificationReceiver instance) {
            // Sets only the EditCallback and EditListener, both read from root providers.
            ScheduledReceiverFields.setEditCallback(instance, (EditCallback) editCallbackProvider.get());
            ScheduledReceiverFields.setEditListener(instance, (EditListener) editListenerProvider.get());
            return instance;
        }

        private NotificationCancellationBroadcastReceiver injectCancellationReceiver(
                NotificationCancellationBroadcastReceiver instance) {
            // Three fields: a new NotificationCancelHelper and EventLogger, plus the EditListener
            // from the root provider.
            CancellationReceiverFields.setCancelHelper(instance, createNotificationCancelHelper());
            CancellationReceiverFields.setEventLogger(instance, createEventLogger());
            CancellationReceiverFields.setEditListener(instance, (EditListener) editListenerProvider.get());
            return instance;
        }

        /**
         * Not cached: every call wraps the FirebaseAnalytics binding in a new EventLogger, so each
         * receiver and view model holds its own logger.
         */
        private EventLogger createEventLogger() {
            return new EventLogger((FirebaseAnalytics) firebaseAnalyticsProvider.get());
        }

        /**
         * Called only from AppSwitchingProvider case 6, while the EditListener binding is being
         * built.
         */
        private NotificationActions createNotificationActions() {
            return new NotificationActions(ApplicationContextProvider.provideContext(applicationContextModule), (EditActionPreference) editActionPreferenceProvider.get(), (CopyActionPreference) copyActionPreferenceProvider.get());
        }

        /**
         * A new helper per call over the EditCallback binding; HistoryViewModel and the boot,
         * unpin and cancellation receivers each receive their own.
         */
        private NotificationCancelHelper createNotificationCancelHelper() {
            return new NotificationCancelHelper((EditCallback) editCallbackProvider.get());
        }

        private AlarmScheduler createAlarmScheduler() {
            // A new AlarmScheduler is built for each consumer. Each call receives
            // the application context and the shared Crashlytics instance.
            return new AlarmScheduler(ApplicationContextProvider.provideContext(applicationContextModule), (FirebaseCrashlytics) crashlyticsProvider.get());
        }

        /**
         * Turns ids 0 to 19 into root bindings; its get() is reached through the SingletonProvider
         * wrappers set up in initializeProviders().
         */
        private static final class AppSwitchingProvider implements DependencyProvider {
            private final AppComponentImpl appComponentImpl;

            private final int id;

            AppSwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Cases never call one another; each obtains its inputs through sibling provider
                // fields. For example, SharedPreferences (id 8) is read via
                // sharedPreferencesProvider by ids 7, 9, 10, 14, 15, 16, 17 and 19.
                switch (id) {
                    case 0:
                        return FirebaseAnalyticsModule.provideFirebaseAnalytics(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule));
                    case 1:
                        return CrashlyticsModule.provideCrashlytics();
                    case 2:
                        // Layered chain: id 2 EditCallback needs id 3 HistoryRepository, which
                        // needs id 4 HistoryDao, which needs id 5 HistoryDatabase built from the
                        // context.
                        return new EditCallback((HistoryRepository) appComponentImpl.historyRepositoryProvider.get());
                    case 3:
                        return new HistoryRepository((HistoryDao) appComponentImpl.historyDaoProvider.get());
                    case 4:
                        return HistoryDaoModule.provideHistoryDao((HistoryDatabase) appComponentImpl.historyDatabaseProvider.get());
                    case 5:
                        return HistoryDatabaseModule.provideHistoryDatabase(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule));
                    case 6:
                        // EditListener needs the context, a NotificationActions from
                        // createNotificationActions(), and the NotificationPrefs singleton (id 10).
                        return new EditListener(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.createNotificationActions(), (NotificationPrefs) appComponentImpl.notificationPrefsProvider.get());
                    case 7:
                        return EditActionPreferenceProvider.provide((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 8:
                        return PreferencesModule.providePreferences(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule));
                    case 9:
                        return CopyActionPreferenceProvider.provide((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 10:
                        return new NotificationPrefsImpl((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 11:
                        // Same layering for habits: the id 11 adapter wraps the id 12 DAO, which
                        // comes from the id 13 database.
                        return new HabitDaoAdapter((HabitDao) appComponentImpl.habitDaoProvider.get());
                    case 12:
                        return HabitDaoModule.provideHabitDao((HabitDatabase) appComponentImpl.habitDatabaseProvider.get());
                    case 13:
                        return HabitDatabaseModule.provideHabitDatabase(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule));
                    case 14:
                        return CompactViewPreferenceProvider.provide((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 15:
                        return PinnedNotePreferenceProvider.provide((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 16:
                        return AutoQuitPreferenceProvider.provide((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 17:
                        return new NotificationCounterImpl((SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    case 18:
                        // Takes no arguments; apart from Crashlytics (id 1), it is the only root
                        // binding built without any input.
                        return NotificationPermissionManagerProvider.provide();
                    case 19:
                        // Font scale is the only preference binding that also receives the
                        // application context along with SharedPreferences.
                        return FontScalePreferenceProvider.provide(ApplicationContextProvider.provideContext(appComponentImpl.applicationContextModule), (SharedPreferences) appComponentImpl.sharedPreferencesProvider.get());
                    default:
                        // Reached only for ids outside 0 to 19, which initializeProviders() never
                        // assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
