/*
 * Static helpers that read and write the signed-in user's Firestore records, with one Storage
 * download and one blocking read. Most methods first fetch the current Firebase Auth user and
 * either fail at once or do nothing when there is none. Records are addressed in one of two ways:
 * some are keyed directly by the user's uid, and others are found by querying a userId field and
 * taking the first match. Results arrive asynchronously through the listener interfaces declared
 * here, or are discarded by the fire-and-forget writes. Several flows come in pairs: one method
 * writes a record and another reads it back, as with saveNewThrive/updateThrive and
 * updateNewestStreak/getNewestStreak.
 */
package com.solvivex.pornblocker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.AppLock;
import com.solvivex.pornblocker.model.AppUpdater;
import com.solvivex.pornblocker.model.Buddy;
import com.solvivex.pornblocker.model.CustomBlacklistConfig;
import com.solvivex.pornblocker.model.CustomPinProtectConfig;
import com.solvivex.pornblocker.model.Device;
import com.solvivex.pornblocker.model.ExperimentalFeature;
import com.solvivex.pornblocker.model.MyIP;
import com.solvivex.pornblocker.model.Pin;
import com.solvivex.pornblocker.model.RemoteIncidentData;
import com.solvivex.pornblocker.model.Streak;
import com.solvivex.pornblocker.model.Thrive;
import com.solvivex.pornblocker.model.Uninstall;
import com.solvivex.pornblocker.model.User;
import com.solvivex.pornblocker.model.UsersIpService;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Stateless holder of static methods; every Firestore collection reference it uses lives on the
 * App singleton, so App must be initialised before any call.
 */
public class FirebaseUtils {
    /**
     * Result callback for writes that return no value; each path of a method reports to exactly
     * one of the two methods.
     */
    public interface OnCompleteListener{
        void onSuccess();
        void onFailure(Exception e);
    }

    /**
     * Generic result callback for reads; T is the decoded value, such as the blacklist strings or
     * the newest streak timestamp.
     */
    public interface OnFetchDataCompleteListener<T>{
        void onSuccess(T data);
        void onFailure(Exception e);
    }

    /**
     * Delivers the decoded user together with its Firestore document id, which callers need
     * because user documents are found by query rather than by uid.
     */
    public interface OnGetUserInfoListener{
        void onSuccess(User user, String userDocId);
        void onFailure(Exception e);
    }

    /**
     * Result callback for the side-load updater document read by getAppUpdater.
     */
    public interface OnGetAppUpdaterListener{
        void onSuccess(AppUpdater appUpdater);
        void onFailure(Exception e);
    }

    /**
     * Stores the PIN in the document keyed by the user's uid, replacing any earlier one. Only
     * after the server write succeeds does it cache the Pin on App and turn the lock on, so local
     * state never claims a PIN the server lacks. A null listener is allowed.
     */
    public static void setPin(Context context, String pin, OnCompleteListener onCompleteListener) {
        // The offline check runs before any Firebase call, so no write is queued while offline.
        if(!Connectivity.getInstance(context).isOnline()){
            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception(context.getString(R.string.no_internet_error)));
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            Pin pinObj = new Pin(firebaseUser.getUid(), pin);
            // A set without merge overwrites the whole document, so the document ends up holding
            // only what the Pin object serialises.
            App.getInstance().mFirestorePin.document(firebaseUser.getUid())
                    .set(pinObj).addOnCompleteListener(task -> {
                        if(task.isSuccessful()){
                            App.getInstance().setPin(pinObj);
                            App.getInstance().setLock(true);
                            if(onCompleteListener != null) onCompleteListener.onSuccess();
                        }else{
                            if(onCompleteListener != null) onCompleteListener.onFailure(task.getException());
                        }
                    });
        }else{
            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception("No user info"));
        }
    }

    /**
     * Writes the app-lock settings to the uid-keyed document and reports the outcome; nothing is
     * cached locally, unlike setPin.
     */
    public static void setAppLock(Context context, AppLock appLock, OnCompleteListener onCompleteListener){
        if(!Connectivity.getInstance(context).isOnline()){
            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception(context.getString(R.string.no_internet_error)));
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            // The uid is set on the object before toMap so that the map sent to Firestore includes
            // it.
            appLock.setUserId(firebaseUser.getUid());
            HashMap<String, Object> appLockMap = appLock.toMap();

            App.getInstance().mFirestoreApplock.document(firebaseUser.getUid())
                    .set(appLockMap, SetOptions.merge()).addOnCompleteListener(task -> {
                        if(task.isSuccessful()){
                            if(onCompleteListener != null) onCompleteListener.onSuccess();
                        }else{
                            if(onCompleteListener != null) onCompleteListener.onFailure(task.getException());
                        }
                    });
        }else{
            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception("No user info"));
        }
    }

    public static void saveNewThrive(Context context, Thrive thrive, CallBacks.OnDataCompleteListener onCompleteListener) {
        if(!Connectivity.getInstance(context).isOnline()){
            if(onCompleteListener != null) onCompleteListener.onFailed(new Exception(context.getString(R.string.no_internet_error)));
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            App.getInstance().mFirestoreThrive.add(thrive).addOnCompleteListener(task -> {
                if(task.isSuccessful()){
                    // The listener receives the String id, not the Thrive itself.
                    if(onCompleteListener != null) onCompleteListener.onSuccess(task.getResult().getId());
                }else{
                    if(onCompleteListener != null) onCompleteListener.onFailed(task.getException());
                }
            });
        }else{
            if(onCompleteListener != null) onCompleteListener.onFailed(new Exception("No user info"));
        }
    }

    /**
     * Replaces the Thrive document with the given id. Because set is used without merge, fields
     * missing from the new object are removed. This method has no connectivity check, unlike
     * saveNewThrive.
     */
    public static void updateThrive(Context context, String thriveDocId, Thrive thrive, OnCompleteListener onCompleteListener) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            App.getInstance().mFirestoreThrive.document(thriveDocId).set(thrive).addOnCompleteListener(task -> {
                if(task.isSuccessful()){
                    if(onCompleteListener != null) onCompleteListener.onSuccess();
                }else{
                    if(onCompleteListener != null) onCompleteListener.onFailure(task.getException());
                }
            });
        }else{
            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception("No user info"));
        }
    }

    public static void addOrModifyBuddy(Context context, String previousBuddyEmail, String buddyEmail, CallBacks.OnDataCompleteListener onCompleteListener){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            Buddy buddy = new Buddy(firebaseUser.getUid(), buddyEmail.toLowerCase());
            if(previousBuddyEmail != null){
                // Buddy documents have auto ids, so the user's document has to be found by
                // querying the userId field.
                App.getInstance().mFirestoreBuddyList.whereEqualTo("userId", firebaseUser.getUid()).get().addOnCompleteListener(userTask -> {
                    if(userTask.isSuccessful()){
                        App.getInstance().mFirestoreBuddyList.whereEqualTo("userId", firebaseUser.getUid()).get().addOnCompleteListener(task -> {
                            if(task.isSuccessful()){
                                if(task.getResult() != null){
                                    if(task.getResult().getDocuments().size() > 0){
                                        //modify buddy info.
                                        String buddyId = task.getResult().getDocuments().get(0).getId();
                                        App.getInstance().mFirestoreBuddyList.document(buddyId).set(buddy).addOnCompleteListener(buddyTask -> {
                                            if(buddyTask.isSuccessful()){
                                                if(onCompleteListener != null) onCompleteListener.onSuccess(buddy);
                                            }else{
                                                if(onCompleteListener != null) onCompleteListener.onFailed(buddyTask.getException());
                                            }
                                        });
                                    }else{
                                        //insert new buddy
                                        addOrModifyBuddy(context, null, buddyEmail, onCompleteListener);
                                    }
                                }else{
                                    if(onCompleteListener != null) onCompleteListener.onFailed(task.getException());
                                }
                            }else{
                                if(onCompleteListener != null) onCompleteListener.onFailed(task.getException());
                            }
                        });
                    }else{
                        if(onCompleteListener != null) onCompleteListener.onFailed(userTask.getException());
                    }
                });
            }else{
                //add new buddy
                App.getInstance().mFirestoreBuddyList.add(buddy).addOnCompleteListener(task -> {
                    if(task.isSuccessful()){
                        if(onCompleteListener != null) onCompleteListener.onSuccess(buddy);
                    }else{
                        if(onCompleteListener != null) onCompleteListener.onFailed(task.getException());
                    }
                });
            }
        }else{
            if(onCompleteListener != null) onCompleteListener.onFailed(new Exception(context.getString(R.string.no_user_info)));
        }
    }

    /**
     * Fire-and-forget log entry with this device, its time zone, the uid and the current time; the
     * write result is ignored and nothing happens without a signed-in user.
     */
    public static void addUninstall() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            Uninstall uninstall = new Uninstall(Device.getThisDevice(), CommonUtils.getCurrentTimeZone(), firebaseUser.getUid(), new Timestamp(new Date()));
            App.getInstance().mFirestoreUninstall.add(uninstall);
        }
    }

    /**
     * Writes the same kind of Uninstall record as addUninstall but into the off-VPN collection, so
     * the two events can be counted apart.
     */
    public static void addOffVPN() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            Uninstall uninstall = new Uninstall(Device.getThisDevice(), CommonUtils.getCurrentTimeZone(), firebaseUser.getUid(), new Timestamp(new Date()));
            App.getInstance().mFirestoreOffVPN.add(uninstall);
        }
    }

    /**
     * Downloads a Storage object to localFolder/fileName unless that file already exists. The data
     * is first written to a temp file in the same folder and renamed only on success, so a file
     * under the final name is always a complete download, and the existence check then counts as a
     * finished download.
     */
    public static void downloadStorageFile(File localFolder, String fileName, StorageReference storageRef, OnCompleteListener onCompleteListener) {
        // The return value of mkdirs is ignored; if the folder still cannot be used,
        // createTempFile throws, and that is reported through the catch below.
        localFolder.mkdirs();
        File fullFile = new File(localFolder, fileName);
        if(!fullFile.exists()){
            try {
                File localFile = File.createTempFile("sound", "mp3", localFolder);
                storageRef.getFile(localFile).addOnCompleteListener(task -> {
                    if(task.isSuccessful()){
                        // renameTo is a same-folder move here, since the temp file was created in
                        // localFolder.
                        if(localFile.renameTo(fullFile)){
                            if(onCompleteListener != null) onCompleteListener.onSuccess();
                        }else{
                            if(onCompleteListener != null) onCompleteListener.onFailure(new Exception("Cannot move file"));
                        }
                    }else{
                        // A failed download removes its temp file so partial files do not pile up
                        // in the folder.
                        localFile.delete();
                        if(onCompleteListener != null) onCompleteListener.onFailure(task.getException());
                    }
                });
            } catch (IOException e) {
                App.getInstance().catchException(e);
                e.printStackTrace();
                if(onCompleteListener != null) onCompleteListener.onFailure(e);
            }
        }else{
            // A file that already exists is reported as success without contacting Storage, so a
            // stale file is never refreshed.
            if(onCompleteListener != null) onCompleteListener.onSuccess(); // already downloaded
        }
    }

    /**
     * Makes sure this device appears in the user's devices array. With a non-empty list, the
     * device is appended only when AppUtils.isDeviceExist returns false. With a null or empty
     * list, the array is written via a merge set. Failures go only to App.catchException; there is
     * no callback.
     */
    public static void updateDeviceInfo(String userId, User myInfo) {
        if(myInfo == null) return;
        List<Device> devices = myInfo.getDevices();
        Device device = Device.getThisDevice();
        if(devices != null && devices.size() > 0){
            //need to validate this device with mine
            if(!AppUtils.isDeviceExist(devices)){
                //need to update new device
                App.getInstance().mFirestoreUsers.document(userId).update("devices", FieldValue.arrayUnion(device)).addOnCompleteListener(task -> {
                    if(!task.isSuccessful()){
                        App.instance.catchException(task.getException());
                    }
                });
            }
        }else{
            // When devices is non-null but empty, the list from myInfo itself is appended to
            // before it is sent.
            if(devices == null) devices = new ArrayList<>();
            devices.add(device);
            Map<String, Object> updateDevices = new HashMap<>();
            updateDevices.put("devices", FieldValue.arrayUnion(devices.toArray()));
            // A set with merge creates the document if it is missing, which update would not do.
            // arrayUnion still keeps existing entries rather than replacing the array.
            App.getInstance().mFirestoreUsers.document(userId).set(updateDevices, SetOptions.merge()).addOnCompleteListener(task -> {
                if(!task.isSuccessful()){
                    App.instance.catchException(task.getException());
                }
            });
        }
    }

    /**
     * Looks up the current user's profile by its userId field and returns the first matching
     * document, decoded as User, together with its id. An empty result, a decode failure and a
     * missing sign-in are each reported as a distinct failure.
     */
    public static void getUserInfo(OnGetUserInfoListener onGetUserInfoListener) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            App.getInstance().mFirestoreUsers.whereEqualTo("userId", firebaseUser.getUid()).get().addOnCompleteListener(task -> {
                        if(task.isSuccessful()){
                            QuerySnapshot docSnapshots = task.getResult();
                            if(docSnapshots != null && docSnapshots.getDocuments().size() > 0){
                                User user = docSnapshots.getDocuments().get(0).toObject(User.class);
                                if(user != null){
                                    if(onGetUserInfoListener != null) onGetUserInfoListener.onSuccess(user, docSnapshots.getDocuments().get(0).getId());
                                }else{
                                    if(onGetUserInfoListener != null) onGetUserInfoListener.onFailure(new Exception("Cannot parse user data"));
                                }
                            }else{
                                if(onGetUserInfoListener != null) onGetUserInfoListener.onFailure(new Exception("No user"));
                            }
                        }else{
                            if(onGetUserInfoListener != null) onGetUserInfoListener.onFailure(task.getException());
                        }
            });
        }else{
            if(onGetUserInfoListener != null) onGetUserInfoListener.onFailure(new Exception("No user"));
        }
    }

    /**
     * Reads the fixed sideLoadVersion document and decodes it as AppUpdater. When no exception is
     * available, a blank Exception is passed so onFailure never receives null. The null check only
     * guards the no-user branch; the task branches call the listener directly.
     */
    public static void getAppUpdater(OnGetAppUpdaterListener getUpdateListener){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            App.getInstance().mFirestoreAppUpdater.document("sideLoadVersion").get().addOnCompleteListener(task -> {
                if(task.isSuccessful()){
                    DocumentSnapshot ds = task.getResult();
                    if(ds != null){
                        AppUpdater appUpdater = ds.toObject(AppUpdater.class);
                        if(appUpdater != null){
                            getUpdateListener.onSuccess(appUpdater);
                        }else{
                            getUpdateListener.onFailure(task.getException() != null ? task.getException() : new Exception());
                        }
                    }else{
                        getUpdateListener.onFailure(task.getException() != null ? task.getException() : new Exception());
                    }
                }else{
                    getUpdateListener.onFailure(task.getException() != null ? task.getException() : new Exception());
                }
            }).addOnFailureListener(e -> {
                e.printStackTrace();
            }).addOnCanceledListener(() -> {

            });
        }else{
            if(getUpdateListener != null) getUpdateListener.onFailure(new Exception("No user"));
        }
    }

    /**
     * Merge-writes the hard-coded version string into the appVersion field of the given user
     * document, leaving its other fields alone; a null id is ignored and the result is not
     * checked.
     */
    public static void updateAppVersion(String userId) {
        if(userId == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("appVersion", "2.7.16");
        App.getInstance().mFirestoreUsers.document(userId).set(data, SetOptions.merge()).addOnSuccessListener(aVoid -> {

        });
    }

    /**
     * Finds the user document by its userId field, then updates its fcmToken. Because update runs
     * only on a document the query just returned, it does not hit a missing document. When there
     * is no match, nothing is written.
     */
    public static void updateFcmToken(String fcmToken) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            App.getInstance().mFirestoreUsers.whereEqualTo("userId", firebaseUser.getUid()).get().addOnCompleteListener(task -> {
                if(task.isSuccessful()){
                    QuerySnapshot docSnapshots = task.getResult();
                    if(docSnapshots != null && docSnapshots.getDocuments().size() > 0){
                        App.getInstance().mFirestoreUsers.document(docSnapshots.getDocuments().get(0).getId()).update("fcmToken", fcmToken).addOnSuccessListener(aVoid -> {

                        });
                    }
                }else{
                    task.getException().printStackTrace();
                }
            });
        }
    }

    /**
     * Fire-and-forget record that the current user turned on the named feature, stamped with the
     * current time.
     */
    public static void addExperimentalFeatures(String featureName){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            ExperimentalFeature feature = new ExperimentalFeature(firebaseUser.getUid(), new Timestamp(new Date()), featureName);
            App.getInstance().mFirestoreExperimentalFeatures.add(feature);
        }
    }

    /**
     * Merges the custom blacklist config into the uid-keyed document. The object is turned into a
     * map through a Gson JSON round trip. Gson by default skips null fields, so those leave the
     * stored values alone, and numbers come back as Double. When the AppUtils condition check
     * fails, the IP list is cleared first.
     */
    public static void updateCustomBlacklist(CustomBlacklistConfig customBlacklistConfig){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            boolean shouldUpdateIp = AppUtils.meetAllConditionsToMaintanceIpAddress();
            if(!shouldUpdateIp){
                // After clearing, the map still holds latestIpAddress as an empty list, and the
                // merge then writes that empty array over the stored one.
                customBlacklistConfig.getLatestIpAddress().clear(); //remove all ips then
            }
            Gson gson = new Gson();
            Map<String, Object> objMap = gson.fromJson(gson.toJson(customBlacklistConfig), new TypeToken<HashMap<String, Object>>(){}.getType());
            if(customBlacklistConfig.getLatestIpAddress() != null && customBlacklistConfig.getLatestIpAddress().size() > 0){
                // A non-empty IP list is sent as arrayUnion, so new addresses are added to the
                // stored ones instead of replacing them.
                objMap.put("latestIpAddress", FieldValue.arrayUnion(customBlacklistConfig.getLatestIpAddress().toArray()));
            }
            App.getInstance().mFirestoreCustomBlacklist.document(firebaseUser.getUid()).set(objMap, SetOptions.merge());
        }
    }

    /**
     * Merges the pin-protect keyword config into the uid-keyed document using the same Gson map
     * conversion as updateCustomBlacklist. Only after the write succeeds does it restart App's
     * pin-protect listener, so the listener reads the new data.
     */
    public static void updateCustomPinProtectKeywords(CustomPinProtectConfig customPinProtectConfig) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            Gson gson = new Gson();
            Map<String, Object> objMap = gson.fromJson(gson.toJson(customPinProtectConfig), new TypeToken<HashMap<String, Object>>(){}.getType());
            App.getInstance().mFirestorePinProtect.document(firebaseUser.getUid()).set(objMap, SetOptions.merge()).addOnSuccessListener(aVoid -> {
                App.getInstance().listenToPinProtect();
            });
        }
    }

    /**
     * Keeps the stored latestIpAddress list in step with the device's current IPv4 address. If the
     * blacklist document exists, the new address is added when it is absent, and the previous
     * address from preferences is removed when it differs. Example: stored [A], previous A, new B
     * gives union [A, B], then removal of A gives [B]. If the document is missing or the read
     * fails, the full config is written through updateCustomBlacklist instead.
     */
    public static void updateCurrentIp(MyIP newestIpObtained) {
        if(newestIpObtained == null) return;
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            List<String> newIp = new ArrayList<>();
            if(newestIpObtained.getIpv4() != null) newIp.add(newestIpObtained.getIpv4());
            // This fallback config carries only the new address, the block mode and the uid; its
            // null fields are skipped by Gson and left untouched by the merge.
            CustomBlacklistConfig updateBlacklist = new CustomBlacklistConfig(AppUtils.getBlockMode(), null, newIp, firebaseUser.getUid(), null);

            App.getInstance().mFirestoreCustomBlacklist.document(firebaseUser.getUid()).get().addOnCompleteListener(task -> {
               if(task.isSuccessful()){
                   DocumentSnapshot snapshot = task.getResult();
                   if(snapshot != null && snapshot.exists()){
                       //customBlacklist existed
                       CustomBlacklistConfig customBlacklistConfig = snapshot.toObject(CustomBlacklistConfig.class);
                       if(customBlacklistConfig != null){
                           List<String> listOfIps = customBlacklistConfig.getLatestIpAddress();
                           // When the address is already in the list, this check skips the write;
                           // arrayUnion would ignore the duplicate anyway.
                           if(listOfIps == null || !listOfIps.contains(newestIpObtained.getIpv4())){
                               //this ip not existed in the list
                               App.getInstance().mFirestoreCustomBlacklist.document(firebaseUser.getUid()).update("latestIpAddress", FieldValue.arrayUnion(newIp.toArray()));
                           }
                       }

                       PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
                       // The previous address is read from preferences and is not updated here. A
                       // missing key makes prevIp null, and the removal step is skipped.
                       MyIP prevIp = new Gson().fromJson(preferenceUtil.getString("PREVIOUS_IPS_V4_V6"), MyIP.class);
                       // The removal runs whether or not the add above ran, and only when the
                       // stored previous address is non-empty and differs from the new one.
                       if(prevIp != null && !TextUtils.isEmpty(prevIp.getIpv4()) && !prevIp.getIpv4().equals(newestIpObtained.getIpv4())){
                           App.getInstance().mFirestoreCustomBlacklist.document(firebaseUser.getUid()).update("latestIpAddress", FieldValue.arrayRemove(prevIp.getIpv4()));
                       }
                   }else{
                       updateCustomBlacklist(updateBlacklist);
                   }
               }else{
                    updateCustomBlacklist(updateBlacklist);
               }
            });
        }
    }

    /**
     * Reads the default-blacklist document named docName and returns the string list held in the
     * field of the same name. A missing document or field gives null and is reported as invalid
     * data.
     */
    public static void fetchDefaultBlacklist(String docName, OnFetchDataCompleteListener<List<String>> listOnFetchDataCompleteListener) {
        App.getInstance().mFirestoreDefaultBlacklist.document(docName).get().addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                List<String> list = (List<String>)task.getResult().get(docName);
                if(list != null){
                    listOnFetchDataCompleteListener.onSuccess(list);
                }else{
                    listOnFetchDataCompleteListener.onFailure(new Exception("Invalid data. Try again later."));
                }
            }else{
                listOnFetchDataCompleteListener.onFailure(task.getException());
            }
        });
    }

    /**
     * Returns the last entry of the user's streakReset list, which is the newest because
     * updateNewestStreak appends resets at the end. A missing document, an empty list or a failed
     * read all end in onFailure, with a blank Exception when the task has none.
     */
    public static void getNewestStreak(OnFetchDataCompleteListener<Timestamp> callback) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            String userId = firebaseUser.getUid();
            App.getInstance().mFirestoreStreaks.document(userId).get().addOnCompleteListener(task -> {
                if(task.isSuccessful() && task.getResult() != null){
                    Streak streak = task.getResult().toObject(Streak.class);
                    if(streak != null){
                        List<Timestamp> streaks = streak.getStreakReset();
                        if(streaks != null && streaks.size() > 0){
                            callback.onSuccess(streaks.get(streaks.size() - 1));
                            return;
                        }
                    }
                }
                callback.onFailure(task.getException() != null ? task.getException() : new Exception());
            });
        }else{
            callback.onFailure(new Exception("No user info"));
        }
    }

    /**
     * Appends newStreak to the stored streakReset list and writes the whole list back. Example:
     * stored [t1, t2] with new t3 becomes [t1, t2, t3], so getNewestStreak then returns t3. With
     * no stored document the list is just [t3].
     */
    public static void updateNewestStreak(Timestamp newStreak, OnCompleteListener callback){
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if(firebaseUser != null){
            String userId = firebaseUser.getUid();
            App.getInstance().mFirestoreStreaks.document(userId).get().addOnCompleteListener(task -> {
                // The new reset is added first, and addAll at index 0 puts the older resets in
                // front of it, keeping oldest-to-newest order.
                List<Timestamp> streakReset = new ArrayList<>();
                streakReset.add(newStreak);
                if(task.isSuccessful()){
                    Streak streak = task.getResult().toObject(Streak.class);
                    if(streak != null && streak.getStreakReset() != null && streak.getStreakReset().size() > 0){
                        streakReset.addAll(0, streak.getStreakReset());
                    }
                }else{
                    task.getException().printStackTrace();
                    callback.onFailure(task.getException()); // the stored resets are unknown: keep them as they are
                    return;
                }
                Streak updateStreak = new Streak();
                updateStreak.setUserId(userId);
                updateStreak.setStreakReset(streakReset);
                // Merge writes the full list, which replaces the stored array, and userId; other
                // Streak fields are kept.
                App.getInstance().mFirestoreStreaks.document(userId).set(updateStreak, SetOptions.merge()).addOnCompleteListener(updateTask -> {
                   if(updateTask.isSuccessful()){
                       callback.onSuccess();
                   }else{
                       callback.onFailure(updateTask.getException());
                   }
                });
            });
        }else{
            callback.onFailure(new Exception("No user info"));
        }
    }

    /**
     * Adds the incident as a new auto-id document in the incidents subcollection under the user's
     * document. Nothing is written and no callback runs when the incident has no userId.
     */
    public static void addIncident(RemoteIncidentData remoteIncident, OnCompleteListener onCompleteListener) {
        if(remoteIncident.getUserId() != null){
            App.getInstance().mFirebaseFirestoreIncidents.document(remoteIncident.getUserId()).collection("incidents").add(remoteIncident).addOnCompleteListener(task -> {
               if(task.isSuccessful()) {
                   if (task.getException() != null) {
                       if(onCompleteListener != null) onCompleteListener.onFailure(task.getException());
                   } else {
                       if(onCompleteListener != null) onCompleteListener.onSuccess();
                   }
               } else if(onCompleteListener != null) {
                   onCompleteListener.onFailure(task.getException());
               }
            });
        }
    }

    /**
     * Blocks until the usersIpService admin document is read and converts it with
     * UsersIpService.fromFireStoreObject. Tasks.await throws if called on the main thread, so
     * callers must use a background thread, and a failed read surfaces as ExecutionException.
     */
    public static UsersIpService getUsersIpService() throws ExecutionException, InterruptedException {
       return UsersIpService.fromFireStoreObject(Tasks.await(App.getInstance().mFirestoreAdmin.document("usersIpService").get()));
    }
}
