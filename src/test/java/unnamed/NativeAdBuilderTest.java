/*
 * Tests how NativeAdBuilderFactory turns listener and option settings into a NativeAdBuilder, and
 * which MediatedAdLoader receives the request. setUp configures a shared factory with every
 * listener except the publisher and template ones. load runs a builder's loadAd, checks that
 * nothing is sent until the main looper runs, and returns the single loader recorded in the static
 * MediatedAdLoader.sentToAdServer list. The tests compare the loader's fields with the configured
 * objects by identity. They cover the publisher path, the app-install path, and the rejection of
 * empty template ids and of populate calls made off the main thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBuilderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final AdListener adListener = new AdListener() { };
    final ContentAdListener contentListener = new ContentAdListener() { };
    final AppInstallAdListener appInstallListener = new AppInstallAdListener() { };
    final PublisherAdListener publisherListener = new PublisherAdListener() { };
    final CustomTemplateAdListener templateListener = new CustomTemplateAdListener() { };
    final CustomClickListener clickListener = new CustomClickListener() { };
    final NativeAdOptions nativeOptions = new NativeAdOptions() { };
    final RequestOptions requestOptions = new RequestOptions() { };
    /**
     * These AdSettings are handed to the publisher path explicitly. The app-install path builds
     * its own from the context, as the second test checks.
     */
    final AdSettings settings = new AdSettings(context);
    final Object controls = new Object();
    /**
     * Returns known values so the tests can see the controls listener and the muted-start flag
     * travel from the video options to the loader.
     */
    final VideoOptions videoOptions = new VideoOptions() {
        public Object getCustomControlsListener() {
            return controls;
        }

        public boolean getStartMuted() {
            return true;
        }
    };
    NativeAdBuilderFactory factory;

    @Before
    public void setUp() {
        // sentToAdServer is static and outlives each test. It is cleared first so that load's size
        // checks start from zero.
        MediatedAdLoader.sentToAdServer.clear();
        factory = new NativeAdBuilderFactory(context, "unit", null, null, null);
        factory.setAdListener(adListener);
        factory.setContentAdListener(contentListener);
        factory.setAppInstallAdListener(appInstallListener);
        factory.setNativeAdOptions(nativeOptions);
        factory.setRequestOptions(requestOptions);
        factory.setVideoOptions(videoOptions);
    }

    /**
     * A fresh builder reports no adapter name, no version and no loaded state. loadAd only posts
     * work, so the list stays empty until the main looper is idled, and after that exactly one
     * loader exists. The builder then reports that loader's class name and is still not loaded.
     */
    static MediatedAdLoader load(NativeAdBuilder builder, AdRequestData request) {
        assertNull(builder.getAdapterClassName());
        assertNull(builder.getMediatedVersion());
        assertFalse(builder.isLoaded());
        builder.loadAd(request);
        assertTrue(MediatedAdLoader.sentToAdServer.isEmpty());
        // Runs the work that loadAd posted to the main looper. Until this runs, no loader has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MediatedAdLoader.sentToAdServer.size());
        MediatedAdLoader loader = MediatedAdLoader.sentToAdServer.get(0);
        // The builder passes the caller's own request object on, so any extras it adds are visible
        // to the caller afterwards.
        assertSame(request, loader.request);
        assertEquals(loader.getAdapterClassName(), builder.getAdapterClassName());
        assertEquals(loader.getClass().getName(), builder.getAdapterClassName());
        assertFalse(builder.isLoaded());
        return loader;
    }

    @Test
    public void publisherListenerMakesThePublisherLoaderWithEverything() {
        // Setting a publisher listener makes build take the publisher path. The template is added
        // to check that its listeners carry over as well.
        factory.setPublisherAdListener(publisherListener, settings);
        factory.addCustomTemplateAd("t1", templateListener, clickListener);
        AdRequestData request = new AdRequestData();
        PublisherAdLoader loader = (PublisherAdLoader) load((NativeAdBuilder) factory.build(), request);

        assertSame(publisherListener, loader.loaderState.publisherAdListener);
        assertSame(appInstallListener, loader.loaderState.appInstallAdListener);
        assertSame(contentListener, loader.loaderState.contentAdListener);
        assertSame(templateListener, loader.loaderState.customTemplateListeners.get("t1"));
        assertSame(clickListener, loader.loaderState.customClickListeners.get("t1"));
        assertSame(nativeOptions, loader.loaderState.nativeAdOptions);
        assertSame(adListener, loader.adListener);
        assertSame(requestOptions, loader.requestOptions);
        assertSame(settings, loader.adSettings);
        assertSame(controls, loader.customControlsListener);
        assertTrue(loader.startMuted);
        // The enabled list follows the configured kinds, as the second test shows: a content
        // listener gives "1", an app-install listener gives "2" and a custom template gives "3".
        assertEquals(List.of("1", "2", "3"), loader.enabledFlags);
        assertEquals(List.of(1, 2), loader.flags);
        // Only the publisher path sets these two boolean extras on the caller's request.
        assertTrue(request.extras.getBoolean("ina"));
        assertTrue(request.extras.getBoolean("iba"));
    }

    @Test
    public void withoutAPublisherListenerTheAppInstallLoaderGetsTheListenersAndTypes() {
        AdRequestData request = new AdRequestData();
        AppInstallAdLoader loader = (AppInstallAdLoader) load((NativeAdBuilder) factory.build(), request);
        assertSame(appInstallListener, loader.loaderState.appInstallAdListener);
        assertSame(contentListener, loader.loaderState.contentAdListener);
        assertSame(adListener, loader.adListener);
        assertSame(nativeOptions, loader.loaderState.nativeAdOptions);
        assertSame(requestOptions, loader.requestOptions);
        assertSame(context, loader.adSettings.context);
        assertEquals(List.of("1", "2"), loader.enabledAdTypes);
        // The app-install path leaves the request's extras empty.
        assertTrue(request.extras.isEmpty());

        // With only a content listener and a template, and no publisher listener, build still
        // takes the app-install path and the types read "1" and "3".
        NativeAdBuilderFactory templatesOnly = new NativeAdBuilderFactory(context, "unit", null, null, null);
        templatesOnly.setContentAdListener(contentListener);
        templatesOnly.addCustomTemplateAd("t2", templateListener, clickListener);
        // Cleared again, because load expects exactly one loader in the static list.
        MediatedAdLoader.sentToAdServer.clear();
        loader = (AppInstallAdLoader) load((NativeAdBuilder) templatesOnly.build(), new AdRequestData());
        assertEquals(List.of("1", "3"), loader.enabledAdTypes);
    }

    @Test
    public void emptyTemplateIdsAndLoadsOffTheMainThreadAreRefused() throws InterruptedException {
        // Both the empty string and null must be refused with a message that begins with the text
        // checked below.
        for (String id : new String[]{"", null}) {
            try {
                factory.addCustomTemplateAd(id, templateListener, clickListener);
                // This line is reached only if nothing was thrown. AssertionError is not an
                // IllegalArgumentException, so the catch below does not swallow it.
                throw new AssertionError("template id " + id + " was taken");
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith("Custom template ID for native custom template ad is empty"));
            }
        }

        // This builder is built before a publisher listener is set, so it takes the app-install
        // path. Its populate call must fail with a message that names the app-install setter.
        NativeAdBuilder appInstall = (NativeAdBuilder) factory.build();
        assertEquals("setOnAppInstallAdLoadedListener must be called on the main UI thread.",
                offMainThread(() -> appInstall.populateAppInstallAd(new AdRequestData())));
        factory.setPublisherAdListener(publisherListener, settings);
        NativeAdBuilder publisher = (NativeAdBuilder) factory.build();
        assertEquals("setOnPublisherAdViewLoadedListener must be called on the main UI thread.",
                offMainThread(() -> publisher.populatePublisherAd(new AdRequestData())));
    }

    /**
     * Runs the call on the common pool, away from the main looper thread. It returns null if the
     * call completed, and otherwise requires an IllegalStateException and returns its message. A
     * null return therefore fails the equality checks above.
     */
    static String offMainThread(Runnable load) throws InterruptedException {
        try {
            CompletableFuture.runAsync(load).get();
            return null;
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
            return e.getCause().getMessage();
        }
    }
}
