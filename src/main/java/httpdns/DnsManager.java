/*
 * Resolves hostnames to DnsData, answering from the DnsCache first. A stale cached entry
 * (needsUpdate) is returned at once and a background refresh is queued. On a miss, resolveHost
 * runs under a per-host lock and tries LocalDns and the configured DnsService list in an order
 * picked by localFirst. preload and resolveHosts apply the same ordering rules to many hosts at
 * once. Lookup successes and failures are posted through reportEvent. Until applyConfig runs,
 * dnsServices and whiteList are null and ttl is 0, so only LocalDns can answer and resolver TTLs
 * are kept.
 */
package httpdns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.httpdns.sa.EventType;

import cache.DnsCache;

import dns.DnsService;
import dns.HostFilter;
import dns.LocalDns;

import event.DnsEvents;
import event.EventListener;
import event.Interceptor;

import httpdns.HttpDns.Config;
import httpdns.HttpDns.RequestOptions2;

import util.Dispatcher;
import util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DnsManager {

    private static final String TAG = "DnsManager";
    public final LocalDns localDns = new LocalDns();
    public final DnsCache cache;

    // When true, resolveHost and resolveHosts consult the DnsService list before LocalDns; when
    // false, LocalDns is asked first and the services only after it fails.
    public volatile boolean localFirst = false;

    public volatile EventListener eventListener;
    public volatile List<Interceptor> interceptors;

    // Hosts whose background refresh has been queued but not finished. getDnsData adds a host
    // while holding that host's lock, and refreshHost removes it in its finally block, so at most
    // one refresh per host is pending.
    public final Collection<String> refreshingHosts = Collections.synchronizedSet(new HashSet<>(8));
    // One lock per host, created lazily by getHostLock; nothing in this class removes entries, so
    // the map grows with each distinct host seen.
    public final ConcurrentHashMap<String, ReentrantLock> hostLocks = new ConcurrentHashMap<>(8);
    public volatile List<DnsService> dnsServices;
    public volatile List<String> whiteList;// Host白名单
    public volatile HostFilter hostFilter;// Host过滤器
    public volatile HttpDns.Config config;// 延后初始化
    // Copied from Config.getTtl, which Config.Builder.setTtl fills in seconds. When greater than 0
    // it replaces the TTL of each successful result, e.g. 300 makes every fresh result carry 300;
    // 0 or less keeps the resolver's own TTL.
    public volatile long ttl;

    public DnsManager(DnsCache cache) {
        this.cache = cache;
    }

    public void applyConfig(@NonNull final Config config) {
        // The lock only stops two applyConfig calls from interleaving. Readers take the volatile
        // fields one by one without locking, so a lookup running during applyConfig may see some
        // old and some new values.
        synchronized (this) {
            localFirst = config.isLocalFirst();
            eventListener = config.getEventListener();
            interceptors = config.getInterceptors();
            dnsServices = config.getDnsServices();
            whiteList = config.getWhiteList();
            ttl = config.getTtl();
            hostFilter = config.getHostFilter();
            this.config = config;
        }
    }

    /**
     * 获取域名数据
     * @param host 域名
     * @return IP数据，如：{@link DnsData#getIps()}
     */
    @Nullable
    @WorkerThread
    public DnsData getDnsData(String host, @Nullable final RequestOptions2 options) {
        if (host == null) {
            return null;
        }

        // Read once so that both the queued refresh and the miss path use the same ordering, even
        // if applyConfig changes it meanwhile.
        final boolean localFirst = this.localFirst;
        // 优先从缓存取结果，取不到，再从服务或者本地取结果
        DnsData result = cache.get(host);
        if (result != null) {
            // cache is need update
            if (result.needsUpdate()) {
                ReentrantLock lock = getHostLock(host);
                // tryLock does not wait. If another thread holds the lock, for example while
                // resolving this host on the miss path, this call simply returns the stale data
                // without queuing anything.
                if (lock.tryLock()) {
                    Logger.debug(TAG, "The host: " + host + " cache is need update at thread " + Thread.currentThread().getName());
                    // Checked under the host lock, so two threads seeing the same stale entry
                    // cannot both queue a refresh; the lock is released before refreshHost runs,
                    // so the refresh does not hold it.
                    if (!refreshingHosts.contains(host)) {
                        Logger.debug(TAG, "The host: " + host + " addon refreshing host list at thread " +
                                Thread.currentThread().getName() + ", wait for execute.");
                        refreshingHosts.add(host);
                        Dispatcher.getInstance().execute(() -> refreshHost(localFirst, host));
                    } else {
                        Logger.debug(TAG, "The host: " + host + " is refreshing cache, can do noting at current thread.");
                    }
                    lock.unlock();
                } else {
                    Logger.debug(TAG, "The host: " + host + " is refreshing, get lock fail, and do nothing at current thread.");
                }
            }

            Logger.debug(TAG, "The host: " + host + " result from cache. ");
            reportEvent(EventType.ANALYSIS, result);
            return result;
        }

        // Threads that missed the cache at the same time queue on this lock. Only the first one
        // resolves; the rest find its result on the second cache.get and skip the lookup.
        ReentrantLock lock = getHostLock(host);
        // 加锁
        lock.lock();
        try {
            result = cache.get(host);
            if (result == null) {
                result = resolveHost(localFirst, host);
                if (result != null) {
                    // Only successful results are cached, so after a failed resolution every later
                    // call for this host tries the resolvers again.
                    cache.put(Collections.singletonList(result));
                }
            }
        } finally {
            // 释放锁
            lock.unlock();
        }

        if (result != null) {
            reportEvent(EventType.ANALYSIS, result);
        }

        return result;
    }

    /**
     * 获取第一个IP地址
     * @see #getFirstIp(String, RequestOptions2)
     */
    @Nullable
    @WorkerThread
    public String getIp(@NonNull final String host) {
        return getFirstIp(host, null);
    }

    /**
     * 获取第一个IP地址
     * @param options 请求选项
     * @see #getIps(String, RequestOptions2)
     */
    @Nullable
    @WorkerThread
    public String getFirstIp(@NonNull final String host, @Nullable final RequestOptions2 options) {
        final List<String> ips = getIps(host, options);
        // An empty list, which getIps returns for a null host or a failed lookup, becomes null
        // here.
        return ips.isEmpty() ? null : ips.get(0);
    }

    /**
     * 获取Ip
     * @return 返回IP地址集
     */
    @NonNull
    @WorkerThread
    public List<String> getIps(String host, @Nullable final RequestOptions2 options) {
        final DnsData data = getDnsData(host, options);
        List<String> ips = data == null ? Collections.emptyList() : data.getIps();

        // The filter is applied after the cache, so cached DnsData stays unfiltered and a new
        // filter from applyConfig takes effect on the next call.
        final HostFilter hostFilter = this.hostFilter;
        if (hostFilter != null) {
            ips = hostFilter.filter(host, ips);
        }

        return ips;
    }

    @Nullable
    public final DnsData resolveHost(final boolean localFirst, final String host) {
        DnsData result;
        // Both lists are snapshotted so that one resolution uses a consistent pair even if
        // applyConfig replaces them midway.
        final List<DnsService> dnsServices = this.dnsServices;
        final List<String> whiteList = this.whiteList;
        if (localFirst) {
            result = lookupFromDnsServices(dnsServices, whiteList, host);
            if (result == null) {
                result = lookupFromService(host);
            }
        } else {
            result = lookupFromService(host);
            if (result == null) {
                result = lookupFromDnsServices(dnsServices, whiteList, host);
            }
        }
        return result;
    }

    @Nullable
    public final DnsData lookupFromService(final String host) {
        // This path always asks LocalDns. A null result is reported as a failure tagged with
        // LocalDns's source and is not retried here.
        DnsData result = localDns.lookup(host);
        if (result == null) {
            reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.failure(host, localDns.getSource()));
        } else {
            if (ttl > 0) {
                result = result.toBuilder().setTtl(ttl).build();
            }
            reportEvent(EventType.DNS_SERVICE_SUCCESS, result);
        }
        return result;
    }

    /**
     * 多服务依次尝试
     * @return 成功为非null，失败则null
     */
    @Nullable
    public final DnsData lookupFromDnsServices(List<DnsService> dnsServices, @Nullable List<String> whiteList, String host) {
        // Services are asked in list order and the first non-null result wins; each null before it
        // posts a failure event. A null or empty whiteList admits every host, and a null
        // dnsServices list yields null.
        if (isInWhiteList(whiteList, host)) {
            DnsData result = null;
            if (dnsServices != null) {
                for (final DnsService dnsService : dnsServices) {
                    // 根据host查找其对应的IP等信息
                    result = dnsService.lookup(host);
                    if (result != null) {
                        if (ttl > 0) {
                            result = result.toBuilder().setTtl(ttl).build();
                        }
                        reportEvent(EventType.DNS_SERVICE_SUCCESS, result);
                        return result;
                    } else {
                        reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.failure(host, dnsService.getSource()));
                    }
                }
            }
            return result;
        } else {
            // A host outside the whitelist gets no lookup and no failure event, only this log
            // line.
            Logger.error(TAG, "The host: " + host + " is not on whitelist.");
            return null;
        }
    }

    /**
     * 预加载解析域名列表中的地址
     * @param hosts 域名列表，为null或为空列表时不预加载
     */
    public void preload(@Nullable final String[] hosts) {
        if (hosts == null || hosts.length == 0) {
            Logger.error(TAG, "Preload fail because hosts is null");
        } else {
            // The batch lookup runs on the Dispatcher, so preload returns before any host is
            // resolved.
            Dispatcher.getInstance().execute(() -> preloadHosts(hosts));
        }
    }

    /**
     * 刷新缓存，并返回是否成功
     * @param host     域名
     * @return 返回结果
     */
    public boolean refresh(final String host) {
        // 刷新缓存的前提是缓存得有值
        if (cache.get(host) == null) {
            Logger.info(TAG, "Cache is not host:'" + host + "', ignore operation.");
            return false;
        }

        // 重新获取一次
        DnsData result = resolveHost(localFirst, host);
        // 1、获取成功；2、获取失败
        if (result != null) {
            // 更新
            cache.put(Collections.singletonList(result));
            // refresh resolves on the calling thread without taking the host lock, so it can
            // overlap with a getDnsData miss or a queued refreshHost for the same host, and each
            // of them may write the cache.
            Logger.debug(TAG, "Refresh DnsCache '" + host + "' success.");
            reportEvent(EventType.ANALYSIS, result);
            return true;
        } else {
            // Nothing is written on failure, so the existing cache entry stays in use.
            Logger.debug(TAG, "Refresh DnsCache '" + host + "' failure. continue to use old cache data");
            return false;
        }
    }

    public final void reportEvent(@NonNull EventType type, @NonNull DnsData data) {
        // With neither a listener nor interceptors there is no receiver for the event, so nothing
        // is posted.
        if (eventListener == null && interceptors == null) {
            return;
        }

        Dispatcher.getInstance().post(DnsEvents.create(type, data, interceptors, eventListener));
    }

    public final boolean isInWhiteList(@Nullable List<String> whiteList, @NonNull String host) {
        // An empty whitelist behaves like none at all: every host passes.
        return whiteList == null || whiteList.size() == 0 || whiteList.contains(host);
    }

    /**
     * 过滤List，删除不在白名单中的host
     */
    public final List<String> filterWhiteList(@Nullable List<String> whiteList, @Nullable List<String> hosts) {
        if (hosts == null) {
            return null;
        }

        // The result keeps the order and duplicates of hosts. For example, whiteList [a.com] with
        // hosts [a.com, b.com] returns [a.com] and logs b.com. A null whiteList returns a plain
        // copy of hosts.
        final List<String> filteredHosts = new ArrayList<>(hosts);
        List<String> droppedHosts = new ArrayList<>(hosts);
        if (whiteList != null) {
            filteredHosts.retainAll(whiteList);
            droppedHosts.removeAll(whiteList);
            if (droppedHosts.size() > 0) {
                Logger.error(TAG, "Found host is not on whitelist, such as: " + droppedHosts);
            }
        }

        return filteredHosts;
    }

    private void refreshHost(final boolean localFirst, final String host) {
        try {
            DnsData result = resolveHost(localFirst, host);
            // 1、获取成功；2、获取失败
            if (result != null) {
                // 更新
                cache.put(Collections.singletonList(result));
            }
        } finally {
            // Removing the host in finally lets a later stale read queue a new refresh even if
            // resolveHost threw.
            refreshingHosts.remove(host);
        }
    }

    private void preloadHosts(final String[] hosts) {
        List<String> hostList = Arrays.asList(hosts);
        final List<DnsData> resultList = resolveHosts(localFirst, hostList);

        // Only successes reach the cache and the ANALYSIS events; hosts that failed were already
        // reported as failures during lookup.
        if (resultList != null && resultList.size() > 0) {
            cache.put(resultList);
            for (final DnsData result : resultList) {
                reportEvent(EventType.ANALYSIS, result);
            }
        }
    }

    @Nullable
    public final List<DnsData> resolveHosts(boolean localFirst, @NonNull List<String> hosts) {
        List<DnsData> resultList;
        final List<DnsService> dnsServices = this.dnsServices;
        final List<String> whiteList = this.whiteList;
        // The fallback fires only when the first source yields no successes at all. If LocalDns
        // resolves even one host, the hosts it missed are not sent to the services in this call.
        if (localFirst) {
            resultList = lookupServiceHosts(dnsServices, whiteList, hosts);
            // 从远程服务中获取结果失败，则试图从本地获取
            if (resultList == null || resultList.size() == 0) {
                resultList = lookupLocalHosts(hosts);
            }
        } else {
            resultList = lookupLocalHosts(hosts);
            // 本地获取失败，则从远程服务中试图获取一次
            if (resultList.size() == 0) {
                // With dnsServices null, or every host outside the whitelist, this returns null,
                // so resolveHosts can return null on this path.
                resultList = lookupServiceHosts(dnsServices, whiteList, hosts);
            }
        }
        return resultList;
    }

    @NonNull
    public final List<DnsData> lookupLocalHosts(List<String> hosts) {
        // Every entry LocalDns returns is reported as a success or a failure, but only successes
        // are returned, with the ttl override applied when ttl is greater than 0.
        List<DnsData> resultList = localDns.lookupAll(hosts);
        final ArrayList<DnsData> successes = new ArrayList<>(resultList.size());
        if (resultList.size() > 0) {
            for (DnsData result : resultList) {
                // 收集域名解析结果，并返回列表
                if (result.isSuccess()) {
                    if (ttl > 0) {
                        result = result.toBuilder().setTtl(ttl).build();
                    }
                    reportEvent(EventType.DNS_SERVICE_SUCCESS, result);
                    successes.add(result);
                } else {
                    reportEvent(EventType.DNS_SERVICE_FAILURE, result);
                }
            }
        }
        return successes;
    }

    @Nullable
    public final List<DnsData> lookupServiceHosts(@Nullable List<DnsService> dnsServices, @Nullable List<String> whiteList, @NonNull List<String> hosts) {
        List<DnsData> resultList = null;
        if (dnsServices != null) {
            final List<String> hostList = filterWhiteList(
                    whiteList == null || whiteList.isEmpty() ? null : whiteList, hosts);
            if (hostList == null || hostList.size() == 0) {
                return null;
            }

            for (final DnsService dnsService : dnsServices) {
                // 根据host列表查找其对应的IP等信息
                List<DnsData> serviceResultList = dnsService.lookupAll(hostList);
                // 成功收集到结果，则由此开始处理
                if (serviceResultList.size() > 0) {
                    // The first service that returns any entries ends the loop, even if every
                    // entry failed. In that case the result is an empty list and the remaining
                    // services are not tried.
                    resultList = new ArrayList<>(serviceResultList.size());
                    for (DnsData result : serviceResultList) {
                        if (result.isSuccess()) {
                            if (ttl > 0) {
                                result = result.toBuilder().setTtl(ttl).build();
                            }
                            resultList.add(result);
                            reportEvent(EventType.DNS_SERVICE_SUCCESS, result);
                        } else {
                            reportEvent(EventType.DNS_SERVICE_FAILURE, result);
                        }
                    }
                    // break，不向下处理，否则意味着依次多次尝试
                    break;
                } else {
                    // An empty answer counts as a failure for every requested host, tagged with
                    // this service's source, and the next service is tried.
                    for (final String host : hostList) {
                        reportEvent(EventType.DNS_SERVICE_FAILURE, DnsData.failure(host, dnsService.getSource()));
                    }
                }
            }
        }

        // Null when there are no services or every service returned an empty list.
        return resultList;
    }

    // Synchronized so that two threads asking for a new host cannot each create a lock; with
    // separate get and put, both could otherwise lock different objects.
    public final synchronized ReentrantLock getHostLock(String host) {
        // 尝试获取独占锁
        ReentrantLock lock = hostLocks.get(host);
        if (lock == null) {
            Logger.debug(TAG, "The host: " + host + " lock is null, create new one.");
            lock = new ReentrantLock();
            hostLocks.put(host, lock);
        }
        return lock;
    }
}
