/*
 * Provides the library's entry points. Config, built through Config.Builder, carries the options
 * that DnsManager.applyConfig copies into its fields. init turns a Context, an optional Config and
 * optional preload hosts into a new DnsManager. That manager is backed by a DnsCache from
 * DnsCacheFactory or, if creation throws, the shared MemoryDnsCache. One eagerly created HttpDns
 * instance, reached through getInstance, holds the Context that init last stored.
 */
package httpdns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.DnsCache;
import cache.DnsCacheFactory;
import cache.MemoryDnsCache;

import dns.DnsService;
import dns.HostFilter;

import event.EventListener;
import event.Interceptor;

import util.HostValidator;
import util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpDns {

    public static class RequestOptions2 {
    }

    public static class Config {

        public final boolean localFirst;
        public final EventListener eventListener;
        public final List<Interceptor> interceptors;
        public final List<DnsService> dnsServices;
        public final List<String> whiteList;
        public final long ttl;
        public final HostFilter hostFilter;

        /**
         * Lists are taken by reference, not copied, so adding an interceptor or service through
         * the same Builder after build also changes this Config.
         */
        public Config(@NonNull Builder builder) {
            localFirst = builder.localFirst;
            eventListener = builder.eventListener;
            interceptors = builder.interceptors;
            dnsServices = builder.dnsServices;
            whiteList = builder.whiteList;
            ttl = builder.ttl;
            hostFilter = builder.hostFilter;
        }

        public boolean isLocalFirst() {
            return localFirst;
        }

        public static class Builder {

            public boolean localFirst;
            public EventListener eventListener;
            public List<Interceptor> interceptors;
            public List<DnsService> dnsServices;
            public List<String> whiteList;
            public long ttl;
            public HostFilter hostFilter;

            public Builder() {
            }

            public Builder setLocalFirst(boolean localFirst) {
                this.localFirst = localFirst;
                return this;
            }

            public Builder addInterceptor(@NonNull Interceptor... interceptors) {
                // Appends in place, including into a list passed to setInterceptorList, which is
                // then modified for its owner as well.
                if (this.interceptors == null) {
                    this.interceptors = new ArrayList<>();
                }
                this.interceptors.addAll(Arrays.asList(interceptors));
                return this;
            }

            public Builder setInterceptors(@Nullable Interceptor... interceptors) {
                // The varargs are copied into a new ArrayList so later addInterceptor calls can
                // grow it; null clears all interceptors.
                this.interceptors = interceptors == null ? null : new ArrayList<>(Arrays.asList(interceptors));
                return this;
            }

            public Builder setInterceptorList(@Nullable List<Interceptor> interceptors) {
                this.interceptors = interceptors;
                return this;
            }

            public Builder setDnsServices(@Nullable DnsService... dnsServices) {
                // Copied into an ArrayList so addDnsService can append afterwards; the list order
                // is the order DnsManager tries the services.
                this.dnsServices = dnsServices == null ? null : new ArrayList<>(Arrays.asList(dnsServices));
                return this;
            }

            public Builder addDnsService(@Nullable DnsService dnsService) {
                if (dnsService == null) {
                    return this;
                }

                if (this.dnsServices != null) {
                    this.dnsServices.add(dnsService);
                } else {
                    this.dnsServices = new ArrayList<>();
                    this.dnsServices.add(dnsService);
                }

                return this;
            }

            /**
             * 设置Host白名单
             */
            public Builder setWhiteList(@Nullable String[] hosts) {
                if (hosts == null) {
                    this.whiteList = null;
                } else {
                    // Every host is validated before the field is assigned, so one invalid host
                    // throws IllegalArgumentException and leaves the previous whitelist in place.
                    for (final String host : hosts) {
                        if (!HostValidator.isValid(host)) {
                            throw new IllegalArgumentException("The host: [" + host + "] is invalid.");
                        }
                    }
                    // Arrays.asList is fixed-size and backed by the caller's array, so later
                    // writes to that array show up in the whitelist. An empty array admits every
                    // host, as null does.
                    this.whiteList = Arrays.asList(hosts);
                }
                return this;
            }

            public Builder setTtl(long timeout, @NonNull TimeUnit unit) {
                // toSeconds truncates: 90 seconds stays 90, 1500 milliseconds becomes 1 and 500
                // milliseconds becomes 0. A value of 0 makes DnsManager keep the resolvers' own
                // TTLs.
                this.ttl = unit.toSeconds(timeout);
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }

        @Nullable
        public EventListener getEventListener() {
            return eventListener;
        }

        public List<Interceptor> getInterceptors() {
            return interceptors;
        }

        @Nullable
        public List<DnsService> getDnsServices() {
            return dnsServices;
        }

        public HostFilter getHostFilter() {
            return hostFilter;
        }

        public long getTtl() {
            return ttl;
        }

        @Nullable
        public List<String> getWhiteList() {
            return whiteList;
        }
    }


    public Context context;

    @NonNull
    public static DnsManager init(@NonNull Context context, @Nullable Config config, @Nullable String... preloadHosts) {
        // The Context is stored on the shared singleton, so each init call replaces the one kept
        // by the previous call.
        getInstance().context = toAppContext(context);
        // Each call builds a separate DnsManager with its own locks and settings; nothing here
        // keeps or reuses an earlier one.
        final DnsManager dnsManager = new DnsManager(getDnsCache(getInstance().context));
        if (config != null) {
            dnsManager.applyConfig(config);
        }
        // Preloading is queued on the Dispatcher, so init returns before any preload host is
        // resolved.
        if (preloadHosts != null && preloadHosts.length > 0) {
            dnsManager.preload(preloadHosts);
        }
        return dnsManager;
    }

    @NonNull
    public static Context toAppContext(@NonNull Context context) {
        // An Activity or Service is swapped for its application Context so that the singleton does
        // not keep the component alive; any other Context is stored as given.
        if ((context instanceof Activity) || (context instanceof Service)) {
            return context.getApplicationContext();
        }
        return context;
    }

    public static DnsCache getDnsCache(@NonNull Context applicationContext) {
        try {
            // If the factory throws, the error is logged and the shared MemoryDnsCache is used
            // instead, so init still gets a cache.
            return DnsCacheFactory.create(applicationContext);
        } catch (Exception e) {
            Logger.error("HttpDns", "[getDnsCache]:" + e.getMessage());
        }
        return MemoryDnsCache.getInstance();
    }

    public HttpDns() {
        // singleton
    }

    public final AtomicBoolean initialized = new AtomicBoolean();

    public static HttpDns getInstance() {
        return Holder.getInstance();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 饿汉式
     */
    public static class Holder {
        /**
         * Created when Holder is first initialized; the JVM's class initialization rules make this
         * happen once, even with several threads.
         */
        @SuppressLint("StaticFieldLeak")
        public static final HttpDns instance = new HttpDns();

        public static HttpDns getInstance() {
            return instance;
        }
    }
}
