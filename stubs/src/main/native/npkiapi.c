/*
 * Host stand-in (stubs/) for the native certificate-server library that NPKIAPI binds
 * (System.loadLibrary("npkiapi")): each native method of NPKIAPI (045_pki) that the host serves is
 * handed on to the static Java method of the same name and signature in
 * com.novell.security.japi.pki.host.NPKIHost, which keeps its data in the LDAP server; the other
 * natives stay unbound. If the host class or method cannot be found, the call answers -1.
 * NPKIHost.set writes results into the Integer/Long/Short holders the API passes in. Build:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o target/native/libnpkiapi.so stubs/src/main/native/npkiapi.c
 */
#include <jni.h>

#define HOST "com/novell/security/japi/pki/host/NPKIHost"

static jclass host(JNIEnv *env)
{
  static jclass cls = NULL;
  if (cls == NULL) {
    jclass c = (*env)->FindClass(env, HOST);
    if (c == NULL) return NULL;
    cls = (*env)->NewGlobalRef(env, c);
  }
  return cls;
}

static jint call(JNIEnv *env, const char *name, const char *sig, jvalue *args, int isVoid)
{
  jclass c = host(env);
  jmethodID m;
  if (c == NULL) { (*env)->ExceptionClear(env); return -1; }
  m = (*env)->GetStaticMethodID(env, c, name, sig);
  if (m == NULL) { (*env)->ExceptionClear(env); return -1; }
  if (isVoid) { (*env)->CallStaticVoidMethodA(env, c, m, args); return 0; }
  return (*env)->CallStaticIntMethodA(env, c, m, args);
}

JNIEXPORT void JNICALL Java_com_novell_security_japi_pki_host_NPKIHost_set(JNIEnv *env, jclass cls, jobject holder, jlong v)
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
}
JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateContext(JNIEnv *env, jclass cls, jobject a0)
{
  jvalue v[1];
  v[0].l = a0;
  return call(env, "NPKICreateContext", "(Ljava/lang/Long;)I", v, 0);
}

JNIEXPORT void JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIFreeContext(JNIEnv *env, jclass cls, jlong a0)
{
  jvalue v[1];
  v[0].j = a0;
  call(env, "NPKIFreeContext", "(J)V", v, 1);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKISetTreeName(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
  jvalue v[2];
  v[0].j = a0;
  v[1].l = a1;
  return call(env, "NPKISetTreeName", "(JLjava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIDSLogin(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIDSLogin", "(JLjava/lang/String;Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIDSLogout(JNIEnv *env, jclass cls, jlong a0)
{
  jvalue v[1];
  v[0].j = a0;
  return call(env, "NPKIDSLogout", "(J)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIDeleteDSObject(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
  jvalue v[2];
  v[0].j = a0;
  v[1].l = a1;
  return call(env, "NPKIDeleteDSObject", "(JLjava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIFindOrganizationalCA(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1)
{
  jvalue v[2];
  v[0].j = a0;
  v[1].l = a1;
  return call(env, "NPKIFindOrganizationalCA", "(J[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerUTCTime(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobject a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIGetServerUTCTime", "(JLjava/lang/String;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetHostServerDN(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobjectArray a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIGetHostServerDN", "(JLjava/lang/String;[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerInfo(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jobject a3, jobject a4, jobject a5, jobject a6, jobject a7, jobject a8, jobject a9, jobject a10)
{
  jvalue v[11];
  v[0].j = a0;
  v[1].l = a1;
  v[2].i = a2;
  v[3].l = a3;
  v[4].l = a4;
  v[5].l = a5;
  v[6].l = a6;
  v[7].l = a7;
  v[8].l = a8;
  v[9].l = a9;
  v[10].l = a10;
  return call(env, "NPKIGetServerInfo", "(JLjava/lang/String;ILjava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetAlgorithmInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jobject a2, jobject a3, jobject a4)
{
  jvalue v[5];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].l = a4;
  return call(env, "NPKIGetAlgorithmInfo", "(JILjava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIDSObjectExists(JNIEnv *env, jclass cls, jlong a0, jstring a1)
{
  jvalue v[2];
  v[0].j = a0;
  v[1].l = a1;
  return call(env, "NPKIDSObjectExists", "(JLjava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateServerCertificate(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jstring a3, jint a4, jint a5, jstring a6, jint a7, jint a8, jint a9, jint a10, jint a11, jint a12, jobject a13, jobject a14, jobject a15, jobject a16, jobject a17)
{
  jvalue v[18];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].i = a4;
  v[5].i = a5;
  v[6].l = a6;
  v[7].i = a7;
  v[8].i = a8;
  v[9].i = a9;
  v[10].i = a10;
  v[11].i = a11;
  v[12].i = a12;
  v[13].l = a13;
  v[14].l = a14;
  v[15].l = a15;
  v[16].l = a16;
  v[17].l = a17;
  return call(env, "NPKICreateServerCertificate", "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;IIIIIILcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ExtAltNames;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ASN1_Extensions;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICertInfo(JNIEnv *env, jclass cls, jlong a0, jobjectArray a1)
{
  jvalue v[2];
  v[0].j = a0;
  v[1].l = a1;
  return call(env, "NPKICertInfo", "(J[[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICertificateList(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jint a2, jobject a3)
{
  jvalue v[4];
  v[0].j = a0;
  v[1].l = a1;
  v[2].i = a2;
  v[3].l = a3;
  return call(env, "NPKICertificateList", "(J[BILjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIStoreServerCertificatesFromCertificateList(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jint a3, jint a4)
{
  jvalue v[5];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].i = a3;
  v[4].i = a4;
  return call(env, "NPKIStoreServerCertificatesFromCertificateList", "(JLjava/lang/String;Ljava/lang/String;II)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateOrganizationalCA(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jint a3, jint a4, jstring a5, jint a6, jint a7, jint a8, jint a9, jint a10, jint a11, jobject a12, jobject a13, jobject a14, jobject a15, jobject a16, jobjectArray a17, jint a18)
{
  jvalue v[19];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].i = a3;
  v[4].i = a4;
  v[5].l = a5;
  v[6].i = a6;
  v[7].i = a7;
  v[8].i = a8;
  v[9].i = a9;
  v[10].i = a10;
  v[11].i = a11;
  v[12].l = a12;
  v[13].l = a13;
  v[14].l = a14;
  v[15].l = a15;
  v[16].l = a16;
  v[17].l = a17;
  v[18].i = a18;
  return call(env, "NPKICreateOrganizationalCA", "(JLjava/lang/String;Ljava/lang/String;IILjava/lang/String;IIIIIILcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ExtAltNames;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ASN1_Extensions;[Ljava/lang/String;I)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetCACertificates(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jobjectArray a3, jobjectArray a4, jobject a5, jobject a6)
{
  jvalue v[7];
  v[0].j = a0;
  v[1].l = a1;
  v[2].i = a2;
  v[3].l = a3;
  v[4].l = a4;
  v[5].l = a5;
  v[6].l = a6;
  return call(env, "NPKIGetCACertificates", "(JLjava/lang/String;I[[B[[BLjava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerCertificates(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jint a3, jobjectArray a4, jobject a5, jobject a6)
{
  jvalue v[7];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].i = a3;
  v[4].l = a4;
  v[5].l = a5;
  v[6].l = a6;
  return call(env, "NPKIGetServerCertificates", "(JLjava/lang/String;Ljava/lang/String;I[[BLjava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerCertificateStatus(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jobject a3)
{
  jvalue v[4];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].l = a3;
  return call(env, "NPKIGetServerCertificateStatus", "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIFindServerCertificateNames(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobject a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIFindServerCertificateNames", "(JLjava/lang/String;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIServerCertificateName(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  return call(env, "NPKIServerCertificateName", "(JI[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerIPAndDNSInfo(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobject a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIGetServerIPAndDNSInfo", "(JLjava/lang/String;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerIPAddress(JNIEnv *env, jclass cls, jlong a0, jint a1, jobject a2, jobjectArray a3, jobjectArray a4, jobject a5)
{
  jvalue v[6];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].l = a4;
  v[5].l = a5;
  return call(env, "NPKIGetServerIPAddress", "(JILjava/lang/Short;[[B[Ljava/lang/String;Ljava/lang/Short;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetServerDNSName(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  return call(env, "NPKIGetServerDNSName", "(JI[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIConnectToIPAddress(JNIEnv *env, jclass cls, jlong a0, jint a1, jshort a2, jbyteArray a3)
{
  jvalue v[4];
  v[0].j = a0;
  v[1].i = a1;
  v[2].s = a2;
  v[3].l = a3;
  return call(env, "NPKIConnectToIPAddress", "(JIS[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIVersionInfo(JNIEnv *env, jclass cls, jobject a0)
{
  jvalue v[1];
  v[0].l = a0;
  return call(env, "NPKIVersionInfo", "(Ljava/lang/Integer;)I", v, 0);
}

/* user certificates (the user certificate wizard and the user's certificates page) */
JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIFindKeyGenServersForUser(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobject a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKIFindKeyGenServersForUser", "(JLjava/lang/String;Ljava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIServerNames(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2, jobjectArray a3)
{
  jvalue v[4];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  v[3].l = a3;
  return call(env, "NPKIServerNames", "(JI[Ljava/lang/String;[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateUserCertificate(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jstring a3, jstring a4, jint a5, jint a6, jstring a7, jint a8, jint a9, jint a10, jint a11, jint a12, jint a13, jobject a14, jobject a15, jobject a16, jobject a17, jobject a18)
{
  jvalue v[19];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].l = a4;
  v[5].i = a5;
  v[6].i = a6;
  v[7].l = a7;
  v[8].i = a8;
  v[9].i = a9;
  v[10].i = a10;
  v[11].i = a11;
  v[12].i = a12;
  v[13].i = a13;
  v[14].l = a14;
  v[15].l = a15;
  v[16].l = a16;
  v[17].l = a17;
  v[18].l = a18;
  return call(env, "NPKICreateUserCertificate", "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/String;IIIIIILcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ExtAltNames;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ASN1_Extensions;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIFindUserCertificates(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jbyteArray a3, jint a4, jint a5, jint a6, jint a7, jshort a8, jstring a9, jstring a10, jint a11, jint a12, jint a13, jobject a14)
{
  jvalue v[15];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].i = a4;
  v[5].i = a5;
  v[6].i = a6;
  v[7].i = a7;
  v[8].s = a8;
  v[9].l = a9;
  v[10].l = a10;
  v[11].i = a11;
  v[12].i = a12;
  v[13].i = a13;
  v[14].l = a14;
  return call(env, "NPKIFindUserCertificates", "(JLjava/lang/String;Ljava/lang/String;[BIIIISLjava/lang/String;Ljava/lang/String;IIILjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIUserCertInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2, jobjectArray a3, jobject a4, jobjectArray a5, jobject a6)
{
  jvalue v[7];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  v[3].l = a3;
  v[4].l = a4;
  v[5].l = a5;
  v[6].l = a6;
  return call(env, "NPKIUserCertInfo", "(JI[Ljava/lang/String;[[BLjava/lang/Integer;[[BLjava/lang/Integer;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIDeleteUserCertificate(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2, jint a3, jbyteArray a4)
{
  jvalue v[5];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  v[3].i = a3;
  v[4].l = a4;
  return call(env, "NPKIDeleteUserCertificate", "(JLjava/lang/String;Ljava/lang/String;I[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateTrustedRoot(JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKICreateTrustedRoot", "(JLjava/lang/String;[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICreateSASServiceObject(JNIEnv *env, jclass cls, jlong a0, jstring a1, jstring a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].l = a1;
  v[2].l = a2;
  return call(env, "NPKICreateSASServiceObject", "(JLjava/lang/String;Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGenerateCertificateFromCSR(JNIEnv *env, jclass cls, jlong a0, jstring a1, jbyteArray a2, jstring a3, jint a4, jint a5, jint a6, jint a7, jobject a8, jobject a9, jobject a10, jobject a11, jobject a12)
{
  jvalue v[13];
  v[0].j = a0; v[1].l = a1; v[2].l = a2; v[3].l = a3; v[4].i = a4; v[5].i = a5; v[6].i = a6; v[7].i = a7;
  v[8].l = a8; v[9].l = a9; v[10].l = a10; v[11].l = a11; v[12].l = a12;
  return call(env, "NPKIGenerateCertificateFromCSR", "(JLjava/lang/String;[BLjava/lang/String;IIIILcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ExtAltNames;Lcom/novell/security/japi/pki/NPKI_Extension;Lcom/novell/security/japi/pki/NPKI_ASN1_Extensions;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIGetCRLConfigurationInfo(JNIEnv *env, jclass cls, jlong a0, jstring a1, jobject a2, jobject a3, jobject a4, jobject a5, jobject a6, jobject a7, jobject a8, jobject a9, jobjectArray a10, jobjectArray a11, jobject a12, jobjectArray a13, jobjectArray a14)
{
  jvalue v[15];
  v[0].j = a0;
  v[1].l = a1; v[2].l = a2; v[3].l = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7;
  v[8].l = a8; v[9].l = a9; v[10].l = a10; v[11].l = a11; v[12].l = a12; v[13].l = a13; v[14].l = a14;
  return call(env, "NPKIGetCRLConfigurationInfo", "(JLjava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;[Ljava/lang/String;[Ljava/lang/String;Ljava/lang/Integer;[Ljava/lang/String;[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKICRLDistributionPoint(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2)
{
  jvalue v[3];
  v[0].j = a0; v[1].i = a1; v[2].l = a2;
  return call(env, "NPKICRLDistributionPoint", "(JI[Ljava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKISetNextIssueTime(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2)
{
  jvalue v[3];
  v[0].j = a0; v[1].l = a1; v[2].i = a2;
  return call(env, "NPKISetNextIssueTime", "(JLjava/lang/String;I)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKISetTimeInterval(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jint a3)
{
  jvalue v[4];
  v[0].j = a0; v[1].l = a1; v[2].i = a2; v[3].i = a3;
  return call(env, "NPKISetTimeInterval", "(JLjava/lang/String;II)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKISetDistributionPoints(JNIEnv *env, jclass cls, jlong a0, jstring a1, jint a2, jstring a3)
{
  jvalue v[4];
  v[0].j = a0; v[1].l = a1; v[2].i = a2; v[3].l = a3;
  return call(env, "NPKISetDistributionPoints", "(JLjava/lang/String;ILjava/lang/String;)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIChainCertInfo(JNIEnv *env, jclass cls, jlong a0, jint a1, jobjectArray a2)
{
  jvalue v[3];
  v[0].j = a0;
  v[1].i = a1;
  v[2].l = a2;
  return call(env, "NPKIChainCertInfo", "(JI[[B)I", v, 0);
}

JNIEXPORT jint JNICALL Java_com_novell_security_japi_pki_NPKIAPI_NPKIVerifyCertificateWithTrustedRoots(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jstring a2, jint a3, jobject a4, jobject a5, jobject a6, jobject a7, jobject a8)
{
  jvalue v[9];
  v[0].j = a0; v[1].l = a1; v[2].l = a2; v[3].i = a3; v[4].l = a4; v[5].l = a5; v[6].l = a6; v[7].l = a7; v[8].l = a8;
  return call(env, "NPKIVerifyCertificateWithTrustedRoots", "(J[BLjava/lang/String;ILjava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;Ljava/lang/Integer;)I", v, 0);
}
