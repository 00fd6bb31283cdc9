/*
 * Host stand-in (stubs/) for the native certificate toolbox that NPKIToolbox binds
 * (System.loadLibrary("npkit")): the version, the X.509 context and the certificate decoding of
 * NPKITx509 (and its extension data, basic constraints, key usage and alternative names), the request decoding of NPKIToolbox, the chain check of NPKITverify and the CRL decoding of NPKITcrl, are handed on to the static Java methods of the same name and signature in
 * com.novell.security.japi.pki.host.NPKITHost (which decodes with the JDK); the other natives stay
 * unbound. If the host class or method cannot be found, the call answers -1. Build:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o target/native/libnpkit.so stubs/src/main/native/npkit.c
 */
#include <jni.h>

#define HOST "com/novell/security/japi/pki/host/NPKITHost"

static jint call(JNIEnv *env, const char *name, const char *sig, jvalue *args, int isVoid)
{
  static jclass cls = NULL;
  jmethodID m;
  if (cls == NULL) {
    jclass c = (*env)->FindClass(env, HOST);
    if (c == NULL) { (*env)->ExceptionClear(env); return -1; }
    cls = (*env)->NewGlobalRef(env, c);
  }
  m = (*env)->GetStaticMethodID(env, cls, name, sig);
  if (m == NULL) { (*env)->ExceptionClear(env); return -1; }
  if (isVoid) { (*env)->CallStaticVoidMethodA(env, cls, m, args); return 0; }
  return (*env)->CallStaticIntMethodA(env, cls, m, args);
}

JNIEXPORT void JNICALL Java_com_novell_security_japi_pki_host_NPKITHost_set(JNIEnv *env, jclass cls, jobject holder, jlong v)
{
  jclass hc;
  if (holder == NULL) return;
  hc = (*env)->GetObjectClass(env, holder);
  if ((*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, "java/lang/Integer")))
    (*env)->SetIntField(env, holder, (*env)->GetFieldID(env, hc, "value", "I"), (jint) v);
  else if ((*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, "java/lang/Long")))
    (*env)->SetLongField(env, holder, (*env)->GetFieldID(env, hc, "value", "J"), v);
  else if ((*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, "java/lang/Short")))
    (*env)->SetShortField(env, holder, (*env)->GetFieldID(env, hc, "value", "S"), (jshort) v);
  else if ((*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, "java/lang/Boolean")))
    (*env)->SetBooleanField(env, holder, (*env)->GetFieldID(env, hc, "value", "Z"), (jboolean) (v != 0));
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIToolbox_getNPKITVersion(JNIEnv *env, jclass cls)
{
  return call(env, "getNPKITVersion", "()I", NULL, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509CreateContext(JNIEnv *env, jclass cls, jobject a0)
{
  jvalue v[1];
  v[0].l = a0;
  return call(env, "x509CreateContext", "(Ljava/lang/Long;)I", v, 0);
}

JNIEXPORT void JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509FreeContext(JNIEnv *env, jclass cls, jlong a0)
{
  jvalue v[1];
  v[0].j = a0;
  call(env, "x509FreeContext", "(J)V", v, 1);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509DecodeCertificate(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jobjectArray a2, jobjectArray a3, jobjectArray a4, jobjectArray a5, jobjectArray a6, jobjectArray a7, jobjectArray a8, jobjectArray a9, jobjectArray a10, jobject a11, jobject a12, jobject a13, jobject a14, jobject a15)
{
  jvalue v[16];
  v[0].j = a0; v[1].l = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7;
  v[8].l = a8; v[9].l = a9; v[10].l = a10; v[11].l = a11; v[12].l = a12; v[13].l = a13; v[14].l = a14; v[15].l = a15;
  return call(env, "x509DecodeCertificate", "(J[B[[B[[B[[B[[B[[B[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIToolbox_nativeDecodeCSR(JNIEnv *env, jclass cls, jbyteArray a0, jobject a1, jobjectArray a2, jobject a3, jobjectArray a4, jobjectArray a5, jobjectArray a6, jobject a7, jobject a8, jobjectArray a9)
{
  jvalue v[10];
  v[0].l = a0; v[1].l = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7;
  v[8].l = a8; v[9].l = a9;
  return call(env, "nativeDecodeCSR", "([BLjava/lang/Integer;[Ljava/lang/String;Ljava/lang/Integer;[Ljava/lang/String;[[B[[BLjava/lang/Integer;Ljava/lang/Integer;[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITverify_nativeVerifyCertificateChain(JNIEnv *env, jclass cls, jobject a0, jint a1, jobject a2, jobject a3, jobject a4, jobject a5, jobject a6, jobject a7, jint a8)
{
  jvalue v[9];
  v[0].l = a0; v[1].i = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7; v[8].i = a8;
  return call(env, "nativeVerifyCertificateChain", "(Lcom/novell/security/japi/pki/NPKI_CertChain;ILjava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Lcom/novell/security/japi/pki/NPKI_CertChain;Ljava/lang/Integer;I)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509GetExtensionData(JNIEnv *env, jclass cls, jlong a0, jint a1, jobject a2, jobjectArray a3, jobject a4, jobjectArray a5)
{
  jvalue v[6];
  v[0].j = a0; v[1].i = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5;
  return call(env, "x509GetExtensionData", "(JILjava/lang/Integer;[Ljava/lang/String;Ljava/lang/Boolean;[[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509BasicConstraintsInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1, jobject a2)
{
  jvalue v[3];
  v[0].j = a0; v[1].l = a1; v[2].l = a2;
  return call(env, "x509BasicConstraintsInfo", "(JLjava/lang/Boolean;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509KeyUsageInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1)
{
  jvalue v[2];
  v[0].j = a0; v[1].l = a1;
  return call(env, "x509KeyUsageInfo", "(JLjava/lang/Short;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509SubjectAltNamesInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1)
{
  jvalue v[2];
  v[0].j = a0; v[1].l = a1;
  return call(env, "x509SubjectAltNamesInfo", "(JLjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509IssuerAltNamesInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1)
{
  jvalue v[2];
  v[0].j = a0; v[1].l = a1;
  return call(env, "x509IssuerAltNamesInfo", "(JLjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509SubjectAltName(JNIEnv *env, jclass cls, jlong a0, jint a1, jobject a2, jobjectArray a3, jobjectArray a4)
{
  jvalue v[5];
  v[0].j = a0; v[1].i = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4;
  return call(env, "x509SubjectAltName", "(JILjava/lang/Integer;[[B[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITx509_x509IssuerAltName(JNIEnv *env, jclass cls, jlong a0, jint a1, jobject a2, jobjectArray a3, jobjectArray a4)
{
  jvalue v[5];
  v[0].j = a0; v[1].i = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4;
  return call(env, "x509IssuerAltName", "(JILjava/lang/Integer;[[B[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlCreateContext(JNIEnv *env, jclass cls, jobject a0)
{
  jvalue v[1];
  v[0].l = a0;
  return call(env, "crlCreateContext", "(Ljava/lang/Long;)I", v, 0);
}

JNIEXPORT void JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlFreeContext(JNIEnv *env, jclass cls, jlong a0)
{
  jvalue v[1];
  v[0].j = a0;
  call(env, "crlFreeContext", "(J)V", v, 1);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlDecode(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jobjectArray a2, jobject a3, jobjectArray a4, jobjectArray a5, jobject a6, jobjectArray a7, jobject a8, jobject a9, jobject a10, jobject a11)
{
  jvalue v[12];
  v[0].j = a0; v[1].l = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7;
  v[8].l = a8; v[9].l = a9; v[10].l = a10; v[11].l = a11;
  return call(env, "crlDecode", "(J[B[[BLjava/lang/Integer;[Ljava/lang/String;[[BLjava/lang/Integer;[Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlEntryInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2, jobject a3, jobject a4)
{
  jvalue v[5];
  v[0].j = a0; v[1].i = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4;
  return call(env, "crlEntryInfo", "(JI[[BLjava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlReasonCodeInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1)
{
  jvalue v[2];
  v[0].j = a0; v[1].l = a1;
  return call(env, "crlReasonCodeInfo", "(JLjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKITcrl_crlInvalidityDateInfo(JNIEnv *env, jclass cls, jlong a0, jobject a1)
{
  jvalue v[2];
  v[0].j = a0; v[1].l = a1;
  return call(env, "crlInvalidityDateInfo", "(JLjava/lang/Integer;)I", v, 0);
}
