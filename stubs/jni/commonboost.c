/*
 * Stand-in for libcommonboost, the native part of com.lib.volume.boostcommon.CommonBoostAudio:
 * raises and checks the stream volumes through the application's AudioManager.
 * Types: phone = STREAM_RING (2), media = STREAM_MUSIC (3), alarm = STREAM_ALARM (4),
 * notify = STREAM_NOTIFICATION (5); "all" is every stream from STREAM_VOICE_CALL (0) to
 * STREAM_NOTIFICATION (5).
 */
#include <jni.h>

#define STREAM_RING 2
#define STREAM_MUSIC 3
#define STREAM_ALARM 4
#define STREAM_NOTIFICATION 5

/* The application's AudioManager, or NULL with a Java exception pending. */
static jobject audio_manager(JNIEnv *env) {
    jclass thread = (*env)->FindClass(env, "android/app/ActivityThread");
    if (thread == NULL) return NULL;
    jmethodID current = (*env)->GetStaticMethodID(env, thread, "currentApplication",
                                                  "()Landroid/app/Application;");
    if (current == NULL) return NULL;
    jobject app = (*env)->CallStaticObjectMethod(env, thread, current);
    if (app == NULL) return NULL;
    jclass context = (*env)->FindClass(env, "android/content/Context");
    if (context == NULL) return NULL;
    jmethodID service = (*env)->GetMethodID(env, context, "getSystemService",
                                            "(Ljava/lang/String;)Ljava/lang/Object;");
    if (service == NULL) return NULL;
    return (*env)->CallObjectMethod(env, app, service, (*env)->NewStringUTF(env, "audio"));
}

static jint call_int(JNIEnv *env, jobject audio, const char *name, jint stream) {
    jclass cls = (*env)->GetObjectClass(env, audio);
    jmethodID method = (*env)->GetMethodID(env, cls, name, "(I)I");
    (*env)->DeleteLocalRef(env, cls);
    return (*env)->CallIntMethod(env, audio, method, stream);
}

/* Sets the stream to its maximum. */
static void raise_stream(JNIEnv *env, jobject audio, jint stream) {
    jint max = call_int(env, audio, "getStreamMaxVolume", stream);
    if ((*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, audio);
    jmethodID set = (*env)->GetMethodID(env, cls, "setStreamVolume", "(III)V");
    (*env)->DeleteLocalRef(env, cls);
    (*env)->CallVoidMethod(env, audio, set, stream, max, 0);
}

/* JNI_TRUE when the stream is below its maximum. */
static jboolean below_max(JNIEnv *env, jobject audio, jint stream) {
    jint max = call_int(env, audio, "getStreamMaxVolume", stream);
    if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    jint volume = call_int(env, audio, "getStreamVolume", stream);
    if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    return volume < max ? JNI_TRUE : JNI_FALSE;
}

static void boost(JNIEnv *env, jint stream) {
    jobject audio = audio_manager(env);
    if (audio != NULL) raise_stream(env, audio, stream);
}

static jboolean not_max(JNIEnv *env, jint stream) {
    jobject audio = audio_manager(env);
    return audio != NULL ? below_max(env, audio, stream) : JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_activeAllChannelMaxVolume(JNIEnv *env, jclass cls) {
    jobject audio = audio_manager(env);
    if (audio == NULL) return;
    for (jint stream = 0; stream <= STREAM_NOTIFICATION; stream++) {
        raise_stream(env, audio, stream);
        if ((*env)->ExceptionCheck(env)) return;
    }
}

JNIEXPORT void JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_boostTypeAlarm(JNIEnv *env, jclass cls) {
    boost(env, STREAM_ALARM);
}

JNIEXPORT void JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_boostTypeMedia(JNIEnv *env, jclass cls) {
    boost(env, STREAM_MUSIC);
}

JNIEXPORT void JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_boostTypeNotify(JNIEnv *env, jclass cls) {
    boost(env, STREAM_NOTIFICATION);
}

JNIEXPORT void JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_boostTypePhone(JNIEnv *env, jclass cls) {
    boost(env, STREAM_RING);
}

JNIEXPORT jboolean JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_isAllStreamMaxVolume(JNIEnv *env, jclass cls) {
    jobject audio = audio_manager(env);
    if (audio == NULL) return JNI_FALSE;
    for (jint stream = 0; stream <= STREAM_NOTIFICATION; stream++) {
        if (below_max(env, audio, stream) || (*env)->ExceptionCheck(env)) return JNI_FALSE;
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_isTypeAlarmNotMax(JNIEnv *env, jclass cls) {
    return not_max(env, STREAM_ALARM);
}

JNIEXPORT jboolean JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_isTypeMediaNotMax(JNIEnv *env, jclass cls) {
    return not_max(env, STREAM_MUSIC);
}

JNIEXPORT jboolean JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_isTypeNotifyNotMax(JNIEnv *env, jclass cls) {
    return not_max(env, STREAM_NOTIFICATION);
}

JNIEXPORT jboolean JNICALL
Java_com_lib_volume_boostcommon_CommonBoostAudio_isTypePhoneNotMax(JNIEnv *env, jclass cls) {
    return not_max(env, STREAM_RING);
}
