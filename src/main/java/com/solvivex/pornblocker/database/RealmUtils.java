/*
 * Holds one Realm instance, opened on the constructing thread, for synchronous incident reads, and
 * queues saves and deletes onto a shared static pool where each task opens, uses and closes its
 * own Realm. If the default Realm cannot be opened, the constructor deletes every file in the
 * realm directory whose name starts with the configured file name. It then queues a wipe of all
 * data and opens the Realm again. Query results are live and tied to this instance, so close must
 * come only after callers are done with them.
 */
package com.solvivex.pornblocker.database;

import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.RemoteIncidentData;
import com.solvivex.pornblocker.utils.AppUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RealmUtils implements AutoCloseable {
    // one pool for every helper; its idle threads end after 60 seconds
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(20, 20, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        // This is needed because core and maximum are both 20: every thread counts as core, so
        // without it the keep-alive would never apply.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Realm instances are confined to the thread that opened them, so getRealm and the query
     * methods belong on the constructing thread.
     */
    private Realm realm;

    public RealmUtils() {
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            App.instance.catchException(e);

            // The default realm could not be opened: delete its files and recreate it empty
            RealmConfiguration config = App.getInstance().getRealmConfig();
            // Directory and prefix come from the app configuration, so only files sharing the
            // realm file name's prefix are removed.
            String dir = config.getRealmDirectory().getPath();
            String realmFileName = config.getRealmFileName();

            File maindir = new File(dir);
            if (maindir.isDirectory()) {
                // A file that fails to delete is reported and the loop moves on to the next one.
                for (File file : maindir.listFiles()) {
                    if (file.getName().startsWith(realmFileName)) {
                        try {
                            AppUtils.delete(file);
                        } catch (IOException e1) {
                            App.instance.catchException(e1);
                            e1.printStackTrace();
                        }
                    }
                }
            }

            try {
                // The wipe runs on a pool thread concurrently with the reopen below; the
                // constructor does not wait for it.
                executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Realm backgroundRealm = null;
                                try {
                                    Realm.init(App.getInstance());

                                    backgroundRealm = Realm.getDefaultInstance();
                                    backgroundRealm.executeTransaction(Realm::deleteAll);
                                } finally {
                                    if (backgroundRealm != null)
                                        backgroundRealm.close();
                                }
                            }
                        });
            } catch (RejectedExecutionException e1) {
            }
            // This second attempt is not caught, so if the store still cannot open, the exception
            // reaches the caller.
            realm = Realm.getDefaultInstance();
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public IncidentTbl getLatestIncidentRelapse() {
        // Sorts type-2 rows newest first and takes the first, giving null when no relapse exists.
        return realm.where(IncidentTbl.class).equalTo("type", 2).sort("time", Sort.DESCENDING).findFirst();
    }

    public RealmResults<IncidentTbl> get7DaysIncidents() {
        Date now = Calendar.getInstance().getTime();

        Calendar date = Calendar.getInstance();
        // The start is today after setTimeToMidnight, moved back seven days, so a call on the 10th
        // starts on the 3rd; the end is the moment captured in now.
        AppUtils.setTimeToMidnight(date);
        date.add(Calendar.DATE, -7);
        return realm.where(IncidentTbl.class).between("time", date.getTime(), now).sort("time", Sort.DESCENDING).findAll();
    }

    public RealmResults<IncidentTbl> getAllIncidents() {
        return realm.where(IncidentTbl.class).sort("time", Sort.DESCENDING).findAll();
    }

    public long countAllUrges() {
        // Only counts are computed; no objects are loaded.
        return realm.where(IncidentTbl.class).equalTo("type", 1).count();
    }

    public long countAllRelapse() {
        return realm.where(IncidentTbl.class).equalTo("type", 2).count();
    }

    /**
     * Returns at once, since the upsert happens later on a pool thread and a read right after may
     * not see it yet.
     */
    public void saveRemoteIncident(final String remoteId, final RemoteIncidentData remoteIncidentData) {
        try {
            executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Realm backgroundRealm = null;
                            try {
                                Realm.init(App.getInstance());

                                backgroundRealm = Realm.getDefaultInstance();
                                // The lambda parameter shadows the field and is the background
                                // instance, which must be used here because the field's Realm
                                // belongs to another thread.
                                backgroundRealm.executeTransaction(realm ->
                                        realm.copyToRealmOrUpdate(
                                                new IncidentTbl(
                                                        remoteId,
                                                        remoteIncidentData.getName(),
                                                        remoteIncidentData.getTime(),
                                                        remoteIncidentData.getType())));
                            } finally {
                                // Closing in finally balances getDefaultInstance even when the
                                // transaction throws; the null check covers a failure before
                                // opening.
                                if (backgroundRealm != null)
                                    backgroundRealm.close();
                            }
                        }
                    });
        } catch (RejectedExecutionException e1) {
        }
    }

    /**
     * Removes every row with a matching id, or nothing if none matches, and like saving it runs
     * asynchronously.
     */
    public void deleteIncident(final String id) {
        try {
            executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Realm backgroundRealm = null;
                            try {
                                Realm.init(App.getInstance());

                                backgroundRealm = Realm.getDefaultInstance();
                                backgroundRealm.executeTransaction(realm ->
                                        realm.where(IncidentTbl.class)
                                                .equalTo("id", id)
                                                .findAll()
                                                .deleteAllFromRealm());
                            } finally {
                                if (backgroundRealm != null)
                                    backgroundRealm.close();
                            }
                        }
                    });
        } catch (RejectedExecutionException e1) {
        }
    }

    @Override
    public void close() {
        // This closes only this helper's instance, after which results it returned can no longer
        // be read.
        realm.close();
    }
}
