/*
 * Stand-in for the server's native library NISW (host OS calls of 001_part's NativeMethods):
 * file date/time in the packed DOS form and file attributes, done with POSIX calls on this
 * machine. Build: see README (gcc -shared ... -o target/native/libNISW.so).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <utime.h>
#include <sys/stat.h>

static char *path_of(JNIEnv *env, jbyteArray name)
{
    jsize n = (*env)->GetArrayLength(env, name);
    char *p = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, name, 0, n, (jbyte *)p);
    p[n] = 0;
    return p;
}

/* high word: date (day | month << 5 | (year - 1980) << 9), low word: time (sec/2 | min << 5 | hour << 11) */
JNIEXPORT jlong JNICALL Java_NativeMethods_getNetWareFileTime(JNIEnv *env, jobject self, jbyteArray name)
{
    char *p = path_of(env, name);
    struct stat st;
    struct tm tm;
    jlong packed = 0;
    if (stat(p, &st) == 0 && localtime_r(&st.st_mtime, &tm) != NULL) {
        jlong date = tm.tm_mday | ((tm.tm_mon + 1) << 5) | ((tm.tm_year + 1900 - 1980) << 9);
        jlong time = (tm.tm_sec / 2) | (tm.tm_min << 5) | (tm.tm_hour << 11);
        packed = (date << 16) | time;
    }
    free(p);
    return packed;
}

/* year counted from 1900, month from 0 */
JNIEXPORT void JNICALL Java_NativeMethods_setNetWareFileTime(JNIEnv *env, jobject self, jbyteArray name,
    jint year, jint month, jint day, jint hour, jint minute, jint second)
{
    char *p = path_of(env, name);
    struct tm tm;
    struct utimbuf ut;
    memset(&tm, 0, sizeof tm);
    tm.tm_year = year; tm.tm_mon = month; tm.tm_mday = day;
    tm.tm_hour = hour; tm.tm_min = minute; tm.tm_sec = second; tm.tm_isdst = -1;
    ut.actime = ut.modtime = mktime(&tm);
    utime(p, &ut);
    free(p);
}

/* 0x01 deleteable, 0x02 modified, 0x04 readable, 0x08 writeable, 0x10 shareable, 0x20 subdirectory */
JNIEXPORT jlong JNICALL Java_NativeMethods_getNetWareFileAttributes(JNIEnv *env, jobject self, jbyteArray name)
{
    char *p = path_of(env, name);
    struct stat st;
    jlong a = 0;
    if (stat(p, &st) == 0) {
        if (st.st_mode & S_IWUSR) a |= 0x01 | 0x08;
        if (st.st_mode & S_IRUSR) a |= 0x04;
        if (st.st_mode & (S_IRGRP | S_IROTH)) a |= 0x10;
        if (S_ISDIR(st.st_mode)) a |= 0x20;
    }
    free(p);
    return a;
}

JNIEXPORT void JNICALL Java_NativeMethods_setNetWareFileAttributes(JNIEnv *env, jobject self, jbyteArray name, jint attributes)
{
    char *p = path_of(env, name);
    struct stat st;
    if (stat(p, &st) == 0) {
        mode_t m = st.st_mode & 07777;
        m = (attributes & 0x04) ? (m | S_IRUSR) : (m & ~S_IRUSR);
        m = (attributes & (0x08 | 0x01)) ? (m | S_IWUSR) : (m & ~S_IWUSR);
        chmod(p, m);
    }
    free(p);
}
