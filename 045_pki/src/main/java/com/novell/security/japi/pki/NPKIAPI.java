/*
 * Wraps a native PKI library in one Java object that owns a single native context handle. The
 * constructor runs initialize, which loads the library once per JVM (remembered in a static flag)
 * and creates the context; destroy, also run from finalize, releases it and may be called
 * repeatedly. Every other public method takes the same path: make sure the library is loaded,
 * reject a missing context, hand m_context and the arguments to a private static native method,
 * and turn any nonzero return code into an NPKI_Exception carrying that code. Results come back
 * through one-element String or byte[] arrays, through Integer, Long or NPKI_CertificateName
 * objects the native side fills, or through arrays and boxed values the caller supplies; several
 * getters take only the context and an index, so they read state that earlier calls left on the
 * native side of the context. The public int constants name the return codes and the flag,
 * selector and version values passed to and from these methods.
 */
package com.novell.security.japi.pki;

import java.io.IOException;

/** This is the class that gets the work done.  Usually it's easiest to
  * initialize and destroy the class in a program within a try block so that
  * if anything is uncaught the destroy method will be called by the
  * NPKIAPI object's finalize method.
  */

public class NPKIAPI
{
  // #defines
  private static final int    ERR_NO_SUCH_ENTRY                       = -601;
  /**
   * PKI_SUCCESS is 0, the only return code the wrappers accept; every native call below is tested
   * with rc != 0, so any other value, positive or negative, ends in NPKI_Exception(rc). The named
   * error codes that follow run down from -1201 to -1273, with no constant here for -1245 or
   * -1250.
   */
  public static final int 	PKI_SUCCESS = 0;
  public static final int 	PKI_E_FILE_CREATE = -1201;
  public static final int 	PKI_E_FILE_OPEN = -1202;
  public static final int 	PKI_E_FILE_READ = -1203;
  public static final int 	PKI_E_FILE_WRITE = -1204;
  public static final int 	PKI_E_FILE_SEEK = -1205;
  public static final int 	PKI_E_CRYPT_INIT = -1206;
  public static final int 	PKI_E_NO_KEY_FILE = -1207;
  public static final int 	PKI_E_GENERATE_KEY = -1208;
  public static final int 	PKI_E_KEY_SIZE_NOT_SUPPORTED = -1209;
  public static final int 	PKI_E_KEYS_ALREADY_EXIST = -1210;
  public static final int 	PKI_E_UPDATE_KMO = -1211;
  public static final int 	PKI_E_INSUFFICIENT_MEMORY = -1212;
  public static final int 	PKI_E_BUFFER_OVERFLOW = -1213;
  public static final int 	PKI_E_BAD_REQUEST_SYNTAX = -1214;
  public static final int 	PKI_E_DSIO = -1215;
  public static final int 	PKI_E_CREATE_CERTIFICATE_OR_CSR = -1216;
  public static final int 	PKI_E_ALGORITHM_NOT_SUPPORTED = -1217;
  public static final int 	PKI_E_UNKNOWN_ATTRIBUTE = -1218;
  public static final int 	PKI_E_INVALID_NAME = -1219;
  public static final int 	PKI_E_INVALID_CREATE_CA_REQUEST = -1220;
  public static final int 	PKI_E_INVALID_OBJECT = -1221;
  public static final int 	PKI_E_NOT_SUPPORTED = -1222;
  public static final int 	PKI_E_ADD_TRUSTED_ROOT = -1223;
  public static final int 	PKI_E_ADD_KEYPAIR = -1224;
  public static final int 	PKI_E_ADD_CERTIFICATE = -1225;
  public static final int 	PKI_E_EXPECTING_CERTIFICATE = -1226;
  public static final int 	PKI_E_BROKEN_CHAIN = -1227;
  public static final int 	PKI_E_INIT_ERROR = -1228;
  public static final int 	PKI_E_WRONG_VERSION = -1229;
  public static final int 	PKI_E_ONLY_ONE_TREE_CA = -1230;
  public static final int 	PKI_E_BAD_ROOT_INDEX = -1231;
  public static final int 	PKI_E_SUBJECT_NAME_COMPARISON_FAILURE = -1232;
  public static final int 	PKI_E_PUBLIC_KEY_COMPARISON_FAILURE = -1233;
  public static final int 	PKI_E_NO_RIGHTS = -1234;
  public static final int 	PKI_TERISA_ESTABLISH_CONTEXT_ERROR = -1235;
  public static final int 	PKI_TERISA_ADD_ROOT_ERROR = -1236;
  public static final int 	PKI_TERISA_ADD_KEYS_ERROR = -1237;
  public static final int 	PKI_TERISA_ADD_CERTIFICATE_ERROR = -1238;
  public static final int 	PKI_E_SYSTEM_RESOURCES = -1239;
  public static final int 	PKI_E_PARSE_CERTIFICATE = -1240;
  public static final int 	PKI_E_NO_TREE_CA = -1241;
  public static final int 	PKI_E_INVALID_NICKNAME = -1242;
  public static final int 	PKI_E_USER_ALREADY_IN_LIST = -1243;
  public static final int 	PKI_E_USER_NOT_FOUND_IN_LIST = -1244;
  public static final int 	PKI_E_USER_CERT_NOT_FOUND = -1246;
  public static final int 	PKI_E_INVALID_ALGORITHM = -1247;
  public static final int 	PKI_E_INVALID_OPERATION = -1248;
  public static final int 	PKI_E_INVALID_DIGEST = -1249;
  public static final int 	PKI_E_DATA_NOT_READY = -1251;
  public static final int 	PKI_E_INVALID_KDK_ID = -1252;
  public static final int 	PKI_E_INTERNAL_ERROR = -1253;
  public static final int 	PKI_E_INVALID_CERTIFICATE_TIME = -1254;
  public static final int 	PKI_E_EXPIRED_CERTIFICATE = -1255;
  public static final int 	PKI_E_INVALID_SIGNATURE = -1256;
  public static final int 	PKI_E_KDK_TABLE_FULL = -1257;
  public static final int 	PKI_E_CERT_INVALID = -1258;
  public static final int 	PKI_E_CA_ALREADY_INSTALLED = -1259;
  public static final int 	PKI_E_CA_NOT_OPERATIONAL = -1260;
  public static final int 	PKI_E_KEY_FAILURE = -1261;
  public static final int 	PKI_E_INVALID_KEY_ID = -1262;
  public static final int 	PKI_E_ACCESS_DENIED = -1263;
  public static final int 	PKI_E_NICI_OUTOF_SYNC = -1264;
  public static final int 	PKI_E_NO_SECURITY_CONTAINER = -1265;
  public static final int 	PKI_E_NO_IP_ADDRESSES = -1266;
  public static final int 	PKI_E_NICKNAME_IN_USE = -1267;
  public static final int 	PKI_E_NOT_CONNECTED_TO_SERVICE = -1268;
  public static final int 	PKI_E_DUPLICATE = -1269;
  public static final int 	PKI_E_CRL_INVALID = -1270;
  public static final int 	PKI_E_CERT_NOT_FOUND = -1271;
  public static final int 	PKI_E_INVALID_CONTEXT = -1272;
  public static final int 	PKI_E_SERVICE_NOT_AVAILABLE = -1273;
  /**
   * NPKI_INVALID_CONTEXT is -1, the same number m_context holds when there is no context, although
   * checkContext reports that case with a message string rather than this code.
   */
  public static final int 	NPKI_INVALID_CONTEXT = -1;

  /**
   * Zero, so OR-ing it into a flags word sets no bits and leaves every other flag as it was.
   */
  public static final int     PKI_DEFAULT_CONFIGURATION               =   0x00000000;
  public static final int     PUBLIC_KEY_ORGANIZATIONAL_CA            =           35;
  /**
   * The extension flags pair up as bits: include and non-critical are both 0, don't-include is 0x1
   * and critical is 0x2, so a plain 0 means included and non-critical, and DONT_INCLUDE|CRITICAL
   * gives 3.
   */
  public static final int     PKI_EXTENSION_INCLUDE                   =   0x00000000;
  public static final int     PKI_EXTENSION_DONT_INCLUDE              =   0x00000001;
  public static final int     PKI_EXTENSION_NON_CRITICAL              =   0x00000000;
  public static final int     PKI_EXTENSION_CRITICAL                  =   0x00000002;
  /**
   * Bit 0x100 lies above the two extension flag bits, so it can sit in the same word:
   * PKI_EXTENSION_CRITICAL|X509_BASIC_CONSTRAINTS_CA is 0x102.
   */
  public static final int     X509_BASIC_CONSTRAINTS_CA               =   0x00000100;

  /**
   * The three default-extension selectors are separate bits 0x100, 0x200 and 0x400, and the
   * extractable-key flag is 0x10000, well clear of them, so SERVER_DEFAULT|EXTRACTABLE_KEY is
   * 0x10100 with both parts still readable.
   */
  public static final int     NOVELL_EXTENSION_SERVER_DEFAULT         =   0x00000100;
  public static final int     NOVELL_EXTENSION_USER_DEFAULT           =   0x00000200;
  public static final int     NOVELL_EXTENSION_ORGCA_DEFAULT          =   0x00000400;
  public static final int     NOVELL_EXTENSION_EXTRACTABLE_KEY        =   0x00010000;

  /**
   * Each key usage is one bit, following the X.509 KeyUsage bit order read as a 16-bit big-endian
   * value: named bit 0 (digitalSignature) is 0x8000 and named bit 8 (decipherOnly) is 0x0080. A
   * mask is the OR of its members, e.g. DIGITAL_SIGNATURE|KEY_ENCIPHERMENT is 0xA000 and
   * KEY_CERT_SIGN|CRL_SIGN is 0x0600.
   */
  public static final int     X509_KEY_USAGE_DIGITAL_SIGNATURE        =   0x00008000;
  public static final int     X509_KEY_USAGE_NON_REPUDIATION          =   0x00004000;
  public static final int     X509_KEY_USAGE_KEY_ENCIPHERMENT         =   0x00002000;
  public static final int     X509_KEY_USAGE_DATA_ENCIPHERMENT        =   0x00001000;
  public static final int     X509_KEY_USAGE_KEY_AGREEMENT            =   0x00000800;
  public static final int     X509_KEY_USAGE_KEY_CERT_SIGN            =   0x00000400;
  public static final int     X509_KEY_USAGE_CRL_SIGN                 =   0x00000200;
  public static final int     X509_KEY_USAGE_ENCIPHER_ONLY            =   0x00000100;
  public static final int     X509_KEY_USAGE_DECIPHER_ONLY            =   0x00000080;

  /**
   * These are plain codes 0 to 8, not bits, numbered like the X.509 GeneralName choices (otherName
   * 0, rfc822Name 1, dNSName 2 through registeredID 8), so one value names one kind of alternative
   * name and OR-ing two of them gives a different code.
   */
  public static final int     X509_SUBJECT_ALT_NAME_OTHER_NAME                =   0x00000000;
  public static final int     X509_SUBJECT_ALT_NAME_RFC822_NAME               =   0x00000001;
  public static final int     X509_SUBJECT_ALT_NAME_DNS_NAME                  =   0x00000002;
  public static final int     X509_SUBJECT_ALT_NAME_X400_ADDRESS              =   0x00000003;
  public static final int     X509_SUBJECT_ALT_NAME_DIRECTORY_NAME            =   0x00000004;
  public static final int     X509_SUBJECT_ALT_NAME_EDI_PARTY_NAME            =   0x00000005;
  public static final int     X509_SUBJECT_ALT_NAME_UNIFORM_RESOURCE_IDENTIFIER   =   0x00000006;
  public static final int     X509_SUBJECT_ALT_NAME_IP_ADDRESS                =   0x00000007;
  public static final int     X509_SUBJECT_ALT_NAME_REGISTERED_ID             =   0x00000008;

  public static final int     PKI_RSA_ALGORITHM                                      =     0x00000001;
  public static final int     PKI_UNKNOWN_ALGORITM                                   =     0x00000000;
  /**
   * Each signature algorithm value is its own bit, 0x01 through 0x20, so combined values don't
   * collide: SHA1|SHA_256 is 0x0C.
   */
  public static final int     PKI_SIGN_WITH_RSA_AND_MD2                              =     0x00000001;
  public static final int     PKI_SIGN_WITH_RSA_AND_MD5                              =     0x00000002;
  public static final int     PKI_SIGN_WITH_RSA_AND_SHA1                             =     0x00000004;
  public static final int     PKI_SIGN_WITH_RSA_AND_SHA_256                          =     0x00000008;
  public static final int     PKI_SIGN_WITH_RSA_AND_SHA_384                          =     0x00000010;
  public static final int     PKI_SIGN_WITH_RSA_AND_SHA_512                          =     0x00000020;

  /**
   * Certificate-type bits run 0x1, 0x2, 0x4, 0x8 and 0x10, with WAIVE_SUBJECT_NAME_COMPARISON at
   * 0x100 clear of all of them, so OBJECT_KEY_CERT|CHAIN_CERT|WAIVE_SUBJECT_NAME_COMPARISON is
   * 0x105.
   */
  public static final int	  OBJECT_KEY_CERT                                        =     0x00000001;
  public static final int	  TRUSTED_ROOT_CERT                                      =     0x00000002;
  public static final int	  CHAIN_CERT                                             =     0x00000004;
  public static final int	  CHAIN_CERT_DESCENDING                                  =     0x00000008;
  public static final int	  SELF_SIGNED_CERT                                       =     0x00000010;
  public static final int	  WAIVE_SUBJECT_NAME_COMPARISON                          =     0x00000100;
  public static final int     PRIVATE_KEY                                            =     0x00000002;
  public static final int     PRIVATE_KEY_EXTRACTABLE                                =     0x00000004;

  /**
   * The CA level values 0, 1 and 2 are plain codes rather than bits.
   */
  public static final int     PKI_NO_CA                                              =     0x00000000;
  public static final int     PKI_ORGANIZATIONAL_CA                                  =     0x00000001;
  public static final int     PKI_SUB_ORGANIZATIONAL_CA                              =     0x00000002;
  /**
   * These two sit at bits 0x00080000 and 0x00100000, above every certificate-type bit, so
   * TREE_CA_CERT|OBJECT_KEY_CERT is 0x00100001 and keeps both parts.
   */
  public static final int     NOVELL_CERT                                            =     0x00080000;
  public static final int     TREE_CA_CERT                                           =     0x00100000;

  /**
   * DEFAULT_YEAR_ENCODING and TWO_DIGIT_YEAR are both 0, so passing the default selects two-digit
   * years; only FOUR_DIGIT_YEAR (1) differs.
   */
  public static final int     DEFAULT_YEAR_ENCODING                                  =     0x00000000;
  public static final int     TWO_DIGIT_YEAR                                         =     0x00000000;
  public static final int     FOUR_DIGIT_YEAR                                        =     0x00000001;

  /**
   * The info selectors 0 to 4 are consecutive codes, not bits, so only one can be passed at a
   * time.
   */
  public static final int	PKI_SERVICE_INFO = 0;
  public static final int	PKI_CA_INFO = 1;
  public static final int	PKI_USER_INFO = 2;
  public static final int	PKI_SERVER_INFO = 3;
  public static final int	PKI_SERVER_HEALTH_CHECK = 4;
  /**
   * The key-pair option bits are 1, 2 and 4, and the custom subject name flag is 4096 (0x1000), so
   * OVERWRITE_KEYPAIR|PKI_CUSTOM_SUBJECT_NAME is 4097.
   */
  public static final int     PKI_OVERWRITE_KEYPAIR = 1;
  public static final int     PKI_STORE_PRIVKEY_IN_OBJECT = 2;
  public static final int	  PKI_PRIVATE_KEY_EXPORTABLE = 4;
  public static final int	  PKI_CUSTOM_SUBJECT_NAME = 4096;
  /**
   * PUBLIC_KEY_TWO_SERVER and PUBLIC_KEY_EXTERNAL_CA share the value 276, so a comparison against
   * either one gives the same result.
   */
  public static final int     PUBLIC_KEY_SINGLE_SERVER = 306;
  public static final int     PUBLIC_KEY_TWO_SERVER = 276;
  public static final int     PUBLIC_KEY_EXTERNAL_CA = 276;
  /**
   * The KMO state codes run 0 to 3 with -1 for an invalid certificate; numerically
   * KMO_CERTIFICATE_PRESENT (3) equals KMO_KEY_PAIR_PRESENT|KMO_TRUSTED_ROOT_PRESENT.
   */
  public static final int     KMO_EMPTY                = 0x00;
  public static final int     KMO_KEY_PAIR_PRESENT     = 0x01;
  public static final int     KMO_TRUSTED_ROOT_PRESENT = 0x02;
  public static final int     KMO_CERTIFICATE_PRESENT  = 0x03;
  public static final int     KMO_CERTIFICATE_INVALID  = -1;
  public static final int     NO_CA_OPERATIONAL        =  0x00000000;
  public static final int     TREE_CA_OPERATIONAL      =  0x00000001;
  public static final int     SUB_CA_OPERATIONAL       =  0x00000002;
  /**
   * MAX_CERTIFICATE_SIZE (65536) is eight times MAX_SINGLE_CERTIFICATE_SIZE (8192), and
   * MAX_CSR_SIZE equals the single-certificate limit.
   */
  public static final int     MAX_CERTIFICATE_SIZE        = 65536;
  public static final int     MAX_SINGLE_CERTIFICATE_SIZE = 8192;
  public static final int     MAX_CSR_SIZE                = 8192;
  /**
   * 1024 bytes for 512 characters leaves two bytes per character.
   */
  public static final int     MAX_NICK_NAME_BYTES         = 1024;
  public static final int	  MAX_NICK_NAME_CHARS         = 512;
  public static final int     PKI_RETRY                           =            1;
  public static final int     PKI_INVALID                         =           -1;
  public static final int     USER_CERT_RETRY_COUNT               =            3;
  /**
   * The certificate version codes 0 to 3 match their names one for one, and the criticality and
   * key-pair source values below them are small plain codes.
   */
  public static final int     UNKNOWN_VERSION                          = 0;
  public static final int     VERSION_ONE                              = 1;
  public static final int     VERSION_TWO                              = 2;
  public static final int     VERSION_THREE                            = 3;
  public static final int     FIELD_NON_CRITICAL                       = 0;
  public static final int     FIELD_CRITICAL                              = 1;
  public static final int     PKI_INTERNAL_KEY_PAIR                      = 1;
  public static final int     PKI_EXTERNAL_KEY_PAIR                      = 2;
  /**
   * These repeat the X509_KEY_USAGE_* values bit for bit, so a mask built from either set is the
   * same number.
   */
  public static final int     DIGITAL_SIGNATURE                          = 0x00008000;
  public static final int     NON_REPUDIATION                            = 0x00004000;
  public static final int     KEY_ENCIPHERMENT                           = 0x00002000;
  public static final int     DATA_ENCIPHERMENT                          = 0x00001000;
  public static final int     KEY_AGREEMENT                              = 0x00000800;
  public static final int     KEY_CERT_SIGN                              = 0x00000400;
  public static final int     CRL_SIGN                                   = 0x00000200;
  public static final int     ENCIPHER_ONLY                              = 0x00000100;
  public static final int     DECIPHER_ONLY                              = 0x00000080;
  /**
   * The PKIS version values keep the major number in the upper 16 bits and are listed in ascending
   * numeric order, so a plain int comparison orders them, e.g. TWO_SEVEN_NINE 0x00020709 <
   * THREE_ZERO_ZERO 0x00030000. The short forms VERSION_ONE, ONE_FIVE and TWO equal ONE_ZERO_ZERO,
   * ONE_ZERO_FIVE and TWO_ZERO_ZERO.
   */
  public static final int     PKIS_VERSION_ONE                        = 0x00010000;
  public static final int     PKIS_VERSION_ONE_FIVE                   = 0x00010005;
  public static final int     PKIS_VERSION_TWO                        = 0x00020000;
  public static final int     PKIS_VERSION_ONE_ZERO_ZERO              = 0x00010000;
  public static final int     PKIS_VERSION_ONE_ZERO_FIVE              = 0x00010005;
  public static final int     PKIS_VERSION_ONE_ZERO_NINE              = 0x00010009;
  public static final int     PKIS_VERSION_TWO_ZERO_ZERO              = 0x00020000;
  public static final int     PKIS_VERSION_TWO_ZERO_TWO               = 0x00020002;
  public static final int     PKIS_VERSION_TWO_ZERO_THREE             = 0x00020003;
  public static final int     PKIS_VERSION_TWO_ONE_ONE                = 0x00020011;
  public static final int     PKIS_VERSION_TWO_TWO_ZERO               = 0x00020200;
  public static final int     PKIS_VERSION_TWO_TWO_ONE                = 0x00020201;
  public static final int     PKIS_VERSION_TWO_FOUR_ZERO              = 0x00020400;
  public static final int     PKIS_VERSION_TWO_FIVE_ZERO              = 0x00020500;
  public static final int     PKIS_VERSION_TWO_FIVE_TWO               = 0x00020502;
  public static final int     PKIS_VERSION_TWO_FIVE_FOUR              = 0x00020504;
  public static final int     PKIS_VERSION_TWO_SIX_ZERO               = 0x00020600;
  public static final int     PKIS_VERSION_TWO_SEVEN_ZERO             = 0x00020700;
  public static final int     PKIS_VERSION_TWO_SEVEN_TWO              = 0x00020702;
  public static final int     PKIS_VERSION_TWO_SEVEN_THREE            = 0x00020703;
  public static final int     PKIS_VERSION_TWO_SEVEN_FOUR             = 0x00020704;
  public static final int     PKIS_VERSION_TWO_SEVEN_FIVE             = 0x00020705;
  public static final int     PKIS_VERSION_TWO_SEVEN_SIX              = 0x00020706;
  public static final int     PKIS_VERSION_TWO_SEVEN_SEVEN            = 0x00020707;
  public static final int     PKIS_VERSION_TWO_SEVEN_EIGHT            = 0x00020708;
  public static final int     PKIS_VERSION_TWO_SEVEN_NINE             = 0x00020709;
  public static final int     PKIS_VERSION_THREE_ZERO_ZERO            = 0x00030000;
  public static final int     PKIS_VERSION_THREE_ONE_ZERO             = 0x00030100;
  public static final int     PKIS_VERSION_THREE_ONE_ONE              = 0x00030101;
  /**
   * The status values 4, 9 and 6 are distinct codes to compare with ==, not bits to test with a
   * mask.
   */
  public static final int     PKI_CERTIFICATE_NORMAL                        =                 4;
  public static final int     PKI_CSR_PENDING                               =                 9;
  public static final int     PKI_PRIVATE_KEY_NOT_IN_NDS                    =                 6;
  public static final int     PKI_CERTIFICATE_ON_HOLD                       =    PKIS_VERSION_ONE_FIVE;
  /**
   * Vendor codes run 0 to 5, with 0 standing for all vendors rather than for any single one.
   */
  public static final int     PKI_ALL_VENDORS                               =                 0;
  public static final int     PKI_VENDOR_UNKNOWN                            =                 1;
  public static final int     PKI_VENDOR_EXTERNAL                           =                 2;
  public static final int     PKI_VENDOR_NOVELL                             =                 3;
  public static final int     PKI_VENDOR_ENTRUST                            =                 4;
  public static final int     PKI_VENDOR_VERISIGN                           =                 5;
  /**
   * PKI_CA_KEY_AND_CERTS is 21, the OR of PKI_OBJECT_KEY_CERTIFICATE 1, PKI_CHAIN_CERTIFICATE 4
   * and PKI_SELF_SIGNED_CERTIFICATE 16; the three constants after it reuse the high bits and the
   * waive bit defined earlier.
   */
  public static final int     PKI_OBJECT_KEY_CERTIFICATE                    =                 1;
  public static final int     PKI_TRUSTED_ROOT_CERTIFICATE                  =                 2;
  public static final int     PKI_CHAIN_CERTIFICATE                         =                 4;
  public static final int     PKI_SELF_SIGNED_CERTIFICATE                   =                16;
  public static final int     PKI_CA_KEY_AND_CERTS                          =                21;
  public static final int     PKI_NOVELL_CERTIFICATE                        =           NOVELL_CERT;
  public static final int     PKI_ORG_CA_CERTIFICATE                        =          TREE_CA_CERT;
  public static final int     PKI_WAIVE_SUBJECT_NAME_IN_CERTIFICATE         =   WAIVE_SUBJECT_NAME_COMPARISON;
  /**
   * Container type codes 1 and 2 are plain values.
   */
  public static final int     PKI_TYPE_CRL_CONTAINER                        =                 1;
  public static final int     PKI_TYPE_CERTIFICATE_CONTAINER                =                 2;
  /**
   * Time unit codes 1 to 5, from minutes to months, are plain values rather than bits.
   */
  public static final int     PKI_MINUTES                                   =                 1;
  public static final int     PKI_HOURS                                     =                 2;
  public static final int     PKI_DAYS                                      =                 3;
  public static final int     PKI_WEEKS                                     =                 4;
  public static final int     PKI_MONTHS                                    =                 5;
  /**
   * Namespace codes 0 to 4 are plain values.
   */
  public static final int     PKI_NS_DOS                                    =                 0;
  public static final int     PKI_NS_MACINTOSH                              =                 1;
  public static final int     PKI_NS_UNIX                                   =                 2;
  public static final int     PKI_NS_FTAM                                   =                 3;
  public static final int     PKI_NS_OS2                                    =                 4;
  /**
   * The list operations are separate bits 1, 2, 4 and 16, and the *_CERT(S)/_LIST names below are
   * aliases with identical values, so PKI_CLEAR_CERTS|PKI_ADD_CERT is 3.
   */
  public static final int     PKI_CLEAR                                     =                 1;
  public static final int     PKI_ADD                                       =                 2;
  public static final int     PKI_DELETE                                    =                 4;
  public static final int     PKI_SORT                                      =                16;
  public static final int     PKI_CLEAR_CERTS                               =     PKI_CLEAR;
  public static final int     PKI_ADD_CERT                                  =       PKI_ADD;
  public static final int     PKI_DEL_CERT                                  =    PKI_DELETE;
  public static final int     PKI_SORT_LIST                                 =      PKI_SORT;
  /**
   * EXTENSION_DONT_ENCODE and EXTENSION_CRITICAL carry the same values, 1 and 2, as
   * PKI_EXTENSION_DONT_INCLUDE and PKI_EXTENSION_CRITICAL.
   */
  public static final int     EXTENSION_DONT_ENCODE                         =                 1;
  public static final int     EXTENSION_CRITICAL                            =                 2;
  /**
   * NORMAL (0) sets nothing; FORCE 1, NO_OVERWRITE 2, CA_CHANGE_FORCE 4 and the three DONT_ bits
   * 16, 32 and 64 are separate, so FORCE|NPKI_DONT_REPLACE_SSL_IP is 33.
   */
  public static final int     NPKI_CERTIFICATE_CREATE_NORMAL                =                 0;
  public static final int     NPKI_CERTIFICATE_CREATE_FORCE                 =                 1;
  public static final int     NPKI_CERTIFICATE_CREATE_NO_OVERWRITE          =                 2;
  public static final int     NPKI_CERTIFICATE_CREATE_CA_CHANGE_FORCE       =                 4;
  public static final int     NPKI_DONT_QUERY_IP_AND_DNS                    =                16;
  public static final int     NPKI_DONT_REPLACE_SSL_IP                      =                32;
  public static final int     NPKI_DONT_REPLACE_SSL_DNS                     =                64;
  /**
   * DEFAULT is 0 and the rights are bits 1 through 16, with the health-check force flag at 32
   * above them, so READ_NCP|ISSUE_CRL_ALL is 17.
   */
  public static final int     NPKI_CA_RIGHTS_DEFAULT                        =                 0;
  public static final int     NPKI_CA_RIGHTS_READ_NCP                       =                 1;
  public static final int     NPKI_CA_RIGHTS_WRITE_ALL                      =                 2;
  public static final int     NPKI_CA_RIGHTS_SELF_PROVISION_SERVER          =                 4;
  public static final int     NPKI_CA_RIGHTS_SELF_PROVISION_USER            =                 8;
  public static final int     NPKI_CA_RIGHTS_ISSUE_CRL_ALL                  =                16;
  public static final int     NPKI_CA_CHANGE_HEALTH_CHECK_FORCE             =                32;

  // Used to store the native context handle.  Clients of this class do not need
  // to be aware of this.
  private long m_context = -1;
  /**
   * Static, so one successful load serves every instance in the JVM; it is set only after the load
   * call returns normally, so a failed load leaves it false and the next public call tries again.
   */
  private static boolean m_libLoaded = false;

  /**
   * Runs at the top of every public method, so whichever is called first triggers the load, and
   * after a success it returns at once. Each failure becomes an NPKI_Exception whose message tells
   * apart a missing library, a SecurityException and anything else, and in every failure case
   * m_libLoaded stays false.
   */
  private void loadLibrary() throws NPKI_Exception
  {
    if (! m_libLoaded)
    {
      // Operating system type 1 goes through netwareLoadLibrary; any other type loads npkiapi by
      // its short name, which the JVM maps to the platform file name, such as libnpkiapi.so or
      // npkiapi.dll, on the library path.
      try {
        // OS type 1 needs the NetWare loading path
        if (OSUtil.getOSType() == 1)
          netwareLoadLibrary();
        else
          System.loadLibrary("npkiapi");
        // Reached only when the load above did not throw.
        m_libLoaded = true;
      }
      catch (UnsatisfiedLinkError e) {
        throw (new NPKI_Exception("Unable to load NPKIAPI - library could not be found"));
      }
      catch (SecurityException e) {
        throw (new NPKI_Exception("Unable to load NPKIAPI - security exception"));
      }
      catch (Throwable e) {
        // The catch-all comes last so the two specific messages win; it is also what turns the
        // checked IOException that netwareLoadLibrary declares into an NPKI_Exception, which
        // loadLibrary's own throws clause requires.
        throw (new NPKI_Exception("Unable to load NPKIAPI"));
      }
    }
  }

  /**
   * Starts the system command "load npkiapi" and then loads npkijni into the JVM. The started
   * process is not waited for, and a failure to start it is swallowed, so only the npkijni load
   * decides whether this method throws.
   */
  private void netwareLoadLibrary() throws IOException
  {
    try {
      Runtime.getRuntime().exec("load npkiapi");
    }
    catch (IOException e) {
      //ignore errors here
    }

    // An UnsatisfiedLinkError here reaches the matching catch in loadLibrary and becomes the
    // "could not be found" NPKI_Exception.
    System.loadLibrary("npkijni");
  }

  // Used by all public methods to check the context
  private void checkContext() throws NPKI_Exception
  {
    // -1 is the one value treated as "no context": it is the field's starting value and what
    // freeContext writes before releasing. createContext, freeContext, initialize and destroy do
    // not call this, since they have to work when there is no context yet.
    if (m_context == -1)
      throw (new NPKI_Exception("Invalid | uninitialized context"));
  }

  /**
   * Because the constructor runs initialize, a new instance either holds a live context or the
   * constructor throws NPKI_Exception after initialize has cleaned up.
   */
  public NPKIAPI() throws NPKI_Exception
  {
    initialize();
  }

  private native static int NPKICreateContext(Long context);

  public void createContext() throws NPKI_Exception
  {
    // new Long(0) makes a distinct object instead of a shared cached box, so whatever the native
    // call writes into it reaches only this call.
    Long context = new Long(0);
    int rc;

    loadLibrary();
    // Releases any handle this object already holds before asking for a new one, so calling
    // createContext twice does not leave the first handle allocated.
    freeContext();
    rc = NPKICreateContext(context);
    // On failure m_context is still -1 from the freeContext above, so the object has no context
    // and later calls fail in checkContext.
    if (rc != 0)
      throw (new NPKI_Exception(rc));

    // Reached only on rc 0; the handle is read back from the same Long object that was handed to
    // the native call.
    m_context = context.longValue();
  }

  private native static void NPKIFreeContext(long context);

  /**
   * Calls loadLibrary first but does nothing further when m_context is already -1, which lets
   * destroy and finalize both call it without a second release.
   */
  public void freeContext() throws NPKI_Exception
  {
    loadLibrary();

    if (m_context != -1)
    {
      // The field is reset before the native release, so even if NPKIFreeContext throws, this
      // object never passes the released handle again and a later freeContext skips the release.
      long context = m_context;
      m_context = -1;
      NPKIFreeContext(context);
    }
  }

  private native static int NPKISetTreeName(long context, String treeName);

  /**
   * The tree name string is passed as given; any nonzero return code from the native side is
   * rethrown unchanged inside NPKI_Exception.
   */
  public void setTreeName(String treeName) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetTreeName(m_context, treeName)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetDefaultDSContactServerDN(long context, String serverDN);

  /**
   * Stores the server DN in the native context; getDefaultDSContactServerDN is the matching
   * reader.
   */
  public void setDefaultDSContactServerDN(String serverDN) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetDefaultDSContactServerDN(m_context, serverDN)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetDefaultDSContactServerDN(long context, String[] serverDN);

  public String getDefaultDSContactServerDN() throws NPKI_Exception
  {
    // A one-element array is the output slot: the native call fills index 0, and if it returns 0
    // without filling it the method returns null.
    String serverDN[] = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetDefaultDSContactServerDN(m_context, serverDN)) != 0)
      throw (new NPKI_Exception(rc));

    return serverDN[0];
  }

  private native static int NPKIDSLogin(long context, String dn, String password);

  /**
   * The DN and password strings go straight to the native call; this wrapper keeps neither in a
   * field, and a failed login surfaces as NPKI_Exception with the native code.
   */
  public void dsLogin(String dn, String password) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDSLogin(m_context, dn, password)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetIdentity(long context, int identity);

  /**
   * The identity value is passed unchanged; this class defines no constants that name its values.
   */
  public void setIdentity(int identity) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetIdentity(m_context, identity)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIDSLogout(long context);

  /**
   * Needs a live context like the other operations; calling it after destroy throws from
   * checkContext before reaching native code.
   */
  public void dsLogout() throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDSLogout(m_context)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIDSConnectToReferral(long context, byte[] referral);

  /**
   * The referral bytes are passed as the caller gave them, with no null or length check on the
   * Java side.
   */
  public void dsConnectToReferral(byte[] referral) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDSConnectToReferral(m_context, referral)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIDeleteDSObject(long context, String dn);

  /**
   * Any nonzero native code, including a missing object, becomes an exception here; dsObjectExists
   * is the method that treats a missing entry as a normal answer.
   */
  public void deleteDSObject(String dn) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDeleteDSObject(m_context, dn)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIFindKeyGenServersForUser(long context, String userDN, Integer count);

  public int findKeyGenServersForUser(String userDN) throws NPKI_Exception
  {
    // The count arrives only through this boxed Integer, which the native call writes into; new
    // Integer(0) keeps it a private object, and the method returns 0 if nothing is written.
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindKeyGenServersForUser(m_context, userDN, count)) != 0)
      throw (new NPKI_Exception(rc));

    return count.intValue();
  }

  private native static int NPKIFindServersInContext(long context, String containerDN, Integer count);

  /**
   * Same shape as findKeyGenServersForUser: the native side reports a count through the Integer
   * and the method returns its value.
   */
  public int findServersInContext(String containerDN) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindServersInContext(m_context, containerDN, count)) != 0)
      throw (new NPKI_Exception(rc));

    return count.intValue();
  }

  private native static int NPKIServerNames(long context, int serverType, String[] names, String[] dns);

  /**
   * The caller allocates names and dns; they are handed to native code as they are, and this
   * wrapper neither sizes nor checks them.
   */
  public void serverNames(int serverType, String[] names, String[] dns) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIServerNames(m_context, serverType, names, dns)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIFindOrganizationalCA(long context, String[] caDNs);

  /**
   * Returns slot 0 of a fresh one-element array, so at most one DN comes back even though the
   * native parameter is an array.
   */
  public String findOrganizationalCA() throws NPKI_Exception
  {
    String[] caDNs = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindOrganizationalCA(m_context, caDNs)) != 0)
      throw (new NPKI_Exception(rc));
    return caDNs[0];
  }

  private native static int NPKIReadSecurityRightsLevel(long context, String dn, Integer level);

  /**
   * Returns nothing itself; the level reaches the caller only through the Integer it passed in, so
   * the caller has to keep that same object to read the result.
   */
  public void readSecurityRightsLevel(String dn, Integer level) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIReadSecurityRightsLevel(m_context, dn, level)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetSecurityRightsLevel(long context, String dn, int level);

  /**
   * The level is passed as a plain int, unlike readSecurityRightsLevel which uses an Integer
   * holder for output.
   */
  public void setSecurityRightsLevel(String dn, int level) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetSecurityRightsLevel(m_context, dn, level)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetCAInfo(long context, String caDN, Integer info);

  /**
   * The info value comes back only through the caller's Integer; the method has no return value of
   * its own.
   */
  public void getCAInfo(String caDN, Integer info) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetCAInfo(m_context, caDN, info)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICRLConfigurationDN(long context, int type, Integer count, String[] dns, String[] names);

  /**
   * Count, dns and names are all caller-supplied holders passed through unchanged; type selects
   * what is looked up.
   */
  public void cRLConfigurationDN(int type, Integer count, String[] dns, String[] names) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICRLConfigurationDN(m_context, type, count, dns, names)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetServerUTCTime(long context, String serverDN, Integer time);

  /**
   * Returns the time as an int read from an Integer written by the native call; its unit and epoch
   * are whatever the native side uses.
   */
  public int getServerUTCTime(String serverDN) throws NPKI_Exception
  {
    Integer time = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerUTCTime(m_context, serverDN, time)) != 0)
      throw (new NPKI_Exception(rc));
    return time.intValue();
  }

  private native static int NPKIGetHostServerDN(long context, String hostName, String[] serverDN);

  /**
   * Maps a host name to a server DN through the usual single-slot array; null comes back if the
   * slot is left empty.
   */
  public String getHostServerDN(String hostName) throws NPKI_Exception
  {
    String[] serverDN = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetHostServerDN(m_context, hostName, serverDN)) != 0)
      throw (new NPKI_Exception(rc));
    return serverDN[0];
  }

  private native static int NPKIGetServerCertificateStatus(long context, String serverDN, String certName, Integer certStatus);

  /**
   * The status arrives through a fresh Integer and is returned as an int, to be compared with
   * codes such as PKI_CERTIFICATE_NORMAL or PKI_CSR_PENDING.
   */
  public int getServerCertificateStatus(String serverDN, String certName) throws NPKI_Exception
  {
    Integer certStatus = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerCertificateStatus(m_context, serverDN, certName, certStatus)) != 0)
      throw (new NPKI_Exception(rc));
    return certStatus.intValue();
  }

  private native static int NPKIGetSASServiceName(long context, String serviceDN, String[] serviceName);

  /**
   * Reads through the native call NPKIGetSASServiceName even though the Java method name differs;
   * the service name comes back in slot 0.
   */
  public String getSAServiceName(String serviceDN) throws NPKI_Exception
  {
    String[] serviceName = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetSASServiceName(m_context, serviceDN, serviceName)) != 0)
      throw (new NPKI_Exception(rc));
    return serviceName[0];
  }

  private native static int NPKIGetServerInfo(long context, String serverDN, int infoType, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5, Integer info6, Integer info7, Integer info8);

  /**
   * The eight Integer holders are the caller's and are passed in order; which of them the native
   * side fills depends on infoType, so nothing is returned directly.
   */
  public void getServerInfo(String serverDN, int infoType, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5, Integer info6, Integer info7, Integer info8) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerInfo(m_context, serverDN, infoType, info1, info2, info3, info4, info5, info6, info7, info8)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetAlgorithmInfo(long context, int algorithm, Integer info1, Integer info2, Integer info3);

  /**
   * The three Integer holders belong to the caller and carry whatever the native side reports for
   * the given algorithm.
   */
  public void getAlgorithmInfo(int algorithm, Integer info1, Integer info2, Integer info3) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetAlgorithmInfo(m_context, algorithm, info1, info2, info3)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGenerateCertificateFromCSR(long context, String subjectDN, byte[] csr, String issuerDN, int validity, int validityUnit, int keyUsage, int flags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions);

  /**
   * All twelve arguments reach the native call in the same order; the extension objects may be
   * whatever the caller built, and the certificate itself is not returned by this method, so
   * certInfo is the Java-side reader that takes only the context.
   */
  public void generateCertificateFromCSR(String subjectDN, byte[] csr, String issuerDN, int validity, int validityUnit, int keyUsage, int flags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGenerateCertificateFromCSR(m_context, subjectDN, csr, issuerDN, validity, validityUnit, keyUsage, flags, basicExtension, usageExtension, altNames, customExtension, asn1Extensions)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIDSObjectExists(long context, String dn);

  /**
   * Differs from the other wrappers in accepting one nonzero code as an answer rather than an
   * error.
   */
  public boolean dsObjectExists(String dn) throws NPKI_Exception
  {
    boolean exists = false;
    int rc;
    loadLibrary();
    checkContext();

    rc = NPKIDSObjectExists(m_context, dn);
    // rc 0 means the object exists and ERR_NO_SUCH_ENTRY (-601) is the one nonzero code mapped to
    // false; any other code throws, e.g. rc -601 returns false while rc -1215 raises
    // NPKI_Exception(-1215).
    if (0 == rc)
      exists = true;
    else if (ERR_NO_SUCH_ENTRY != rc)
      throw (new NPKI_Exception(rc));

    return exists;
  }

  private native static int NPKICreateServerCertificate(long context, String serverDN, String certName, String keyName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions);

  /**
   * Key generation, certificate issue and extension options all go to one native call; the
   * password string is passed as given and nothing is returned, so success is the absence of an
   * exception.
   */
  public void createServerCertificate(String serverDN, String certName, String keyName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateServerCertificate(m_context, serverDN, certName, keyName, keySize, keyType, password, validity, validityUnit, nameSpace, usage, options, extensionFlags, basicExtension, usageExtension, altNames, customExtension, asn1Extensions)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICSRInfo(long context, byte[][] csr);

  /**
   * Takes nothing but the context, so the bytes it returns depend on earlier calls made through
   * this same context; a byte[1][] holder lets the native side hand back an array of any length.
   */
  public byte[] csrInfo() throws NPKI_Exception
  {
    byte[][] csr = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICSRInfo(m_context, csr)) != 0)
      throw (new NPKI_Exception(rc));
    return csr[0];
  }

  private native static int NPKICertInfo(long context, byte[][] cert);

  /**
   * Like csrInfo, reads from the context with no other input and returns slot 0 of a byte[1][]
   * holder, or null if it stays empty.
   */
  public byte[] certInfo() throws NPKI_Exception
  {
    byte[][] cert = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICertInfo(m_context, cert)) != 0)
      throw (new NPKI_Exception(rc));
    return cert[0];
  }

  private native static int NPKICreateUserCertificate(long context, String userDN, String certName, String subjectName, String keyName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions);

  /**
   * Same parameter layout as createServerCertificate plus a subjectName after certName; the result
   * is only success or an exception.
   */
  public void createUserCertificate(String userDN, String certName, String subjectName, String keyName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateUserCertificate(m_context, userDN, certName, subjectName, keyName, keySize, keyType, password, validity, validityUnit, nameSpace, usage, options, extensionFlags, basicExtension, usageExtension, altNames, customExtension, asn1Extensions)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIDeleteUserCertificate(long context, String userDN, String certName, int keyType, byte[] cert);

  /**
   * The certificate bytes are passed along with the user DN and name, with no Java-side check that
   * they are present.
   */
  public void deleteUserCertificate(String userDN, String certName, int keyType, byte[] cert) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDeleteUserCertificate(m_context, userDN, certName, keyType, cert)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIReadAllNickNames(long context, String userDN, Integer count);

  public int readAllNickNames(String userDN) throws NPKI_Exception
  {
    // Returns the count the native call writes into the Integer; nickName then takes only an
    // index, so the list it indexes lives on the native side of the context.
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIReadAllNickNames(m_context, userDN, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKINickName(long context, int index, String[] nickName);

  public String nickName(int index) throws NPKI_Exception
  {
    // The only inputs are the context and an index, so this reads from a list held in the native
    // context; an index past that list is reported by the native return code as an exception.
    String[] nickName = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKINickName(m_context, index, nickName)) != 0)
      throw (new NPKI_Exception(rc));
    return nickName[0];
  }

  private native static int NPKIStoreUserCertificate(long context, String userDN, String certName, String keyName, int keyType, byte[] cert, int flags, byte[] key);

  /**
   * Exposes six of the native call's seven data arguments; the key bytes parameter is not offered
   * to callers.
   */
  public void storeUserCertificate(String userDN, String certName, String keyName, int keyType, byte[] cert, int flags) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    // The key argument is always null here, so this wrapper stores certificate bytes without
    // supplying private key bytes.
    if ((rc = NPKIStoreUserCertificate(m_context, userDN, certName, keyName, keyType, cert, flags, null)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICertificateList(long context, byte[] list, int listType, Integer count);

  /**
   * The list bytes and listType go in and the count of certificates comes back through a fresh
   * Integer.
   */
  public int certificateList(byte[] list, int listType) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICertificateList(m_context, list, listType, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKIStoreServerCertificatesFromCertificateList(long context, String serverDN, String certName, int keyType, int flags);

  /**
   * Takes no certificate bytes itself; the certificates come from a list already held in the
   * native context.
   */
  public void storeServerCertificatesFromCertificateList(String serverDN, String certName, int keyType, int flags) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIStoreServerCertificatesFromCertificateList(m_context, serverDN, certName, keyType, flags)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIFindUserCertificates(long context, String userDN, String certName, byte[] list, int listType, int flags, int scope, int maxCount, short filter, String issuer, String subject, int minKey, int maxKey, int keyType, Integer count);

  /**
   * Fifteen native arguments, with the result count written into a fresh Integer and returned;
   * filter is a Java short, so values above 32767 must be passed as their negative
   * two's-complement form.
   */
  public int findUserCertificates(String userDN, String certName, byte[] list, int listType, int flags, int scope, int maxCount, short filter, String issuer, String subject, int minKey, int maxKey, int keyType) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindUserCertificates(m_context, userDN, certName, list, listType, flags, scope, maxCount, filter, issuer, subject, minKey, maxKey, keyType, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKIUserCertInfo(long context, int index, String[] userDN, byte[][] cert, Integer certCount, byte[][] key, Integer keyCount);

  /**
   * userDN, certCount and keyCount are caller-supplied holders that the native call may fill; a
   * key slot is allocated and passed, but only cert[0] is returned.
   */
  public byte[] userCertInfo(int index, String[] userDN, Integer certCount, Integer keyCount) throws NPKI_Exception
  {
    byte[][] cert = new byte[1][];
    byte[][] key = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIUserCertInfo(m_context, index, userDN, cert, certCount, key, keyCount)) != 0)
      throw (new NPKI_Exception(rc));
    return cert[0];
  }

  private native static int NPKIImportUserKey(long context, String userDN, String certName, String keyName, int keyType, byte[] key);

  /**
   * The key bytes go to the native call unchanged together with the naming arguments.
   */
  public void importUserKey(String userDN, String certName, String keyName, int keyType, byte[] key) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIImportUserKey(m_context, userDN, certName, keyName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIImportServerKey(long context, String serverDN, String certName, String keyName, int keyType, byte[] key);

  /**
   * Same argument layout as importUserKey, aimed at a server DN instead of a user DN.
   */
  public void importServerKey(String serverDN, String certName, String keyName, int keyType, byte[] key) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIImportServerKey(m_context, serverDN, certName, keyName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIImportCAKey(long context, String caDN, String certName, String keyName, int keyType, byte[] key);

  /**
   * Same argument layout as importUserKey, aimed at a CA DN.
   */
  public void importCAKey(String caDN, String certName, String keyName, int keyType, byte[] key) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIImportCAKey(m_context, caDN, certName, keyName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIExportUserKey(long context, String userDN, String certName, int keyType, byte[][] key);

  /**
   * The exported key arrives in slot 0 of a byte[1][] holder so the native side can choose its
   * length; null comes back if the slot is left empty.
   */
  public byte[] exportUserKey(String userDN, String certName, int keyType) throws NPKI_Exception
  {
    byte[][] key = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIExportUserKey(m_context, userDN, certName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
    return key[0];
  }

  private native static int NPKIExportServerKey(long context, String serverDN, String certName, String keyName, int keyType, byte[][] key);

  /**
   * Unlike exportUserKey and exportCAKey, this one also takes a keyName.
   */
  public byte[] exportServerKey(String serverDN, String certName, String keyName, int keyType) throws NPKI_Exception
  {
    byte[][] key = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIExportServerKey(m_context, serverDN, certName, keyName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
    return key[0];
  }

  private native static int NPKIExportCAKey(long context, String caDN, String certName, int keyType, byte[][] key);

  /**
   * Same shape as exportUserKey with a CA DN in place of the user DN.
   */
  public byte[] exportCAKey(String caDN, String certName, int keyType) throws NPKI_Exception
  {
    byte[][] key = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIExportCAKey(m_context, caDN, certName, keyType, key)) != 0)
      throw (new NPKI_Exception(rc));
    return key[0];
  }

  private native static int NPKIKMOExportRead(long context, String fileName, Integer count);

  /**
   * Reads a file into the native context and reports a count through the caller's Integer; the
   * indexed KMOExport methods that follow then work on that context state.
   */
  public void KMOExportRead(String fileName, Integer count) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportRead(m_context, fileName, count)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIKMOExportValue(long context, int index, String[] name, String[] value, String[] type, Integer count);

  /**
   * The four output holders are the caller's and are filled for the entry at index.
   */
  public void KMOExportValue(int index, String[] name, String[] value, String[] type, Integer count) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportValue(m_context, index, name, value, type, count)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIKMOExportAddValue(long context, String name, String value, String type, int flags);

  /**
   * Adds to the entries held in the native context; KMOExportWrite is the call here that writes
   * them out to a file.
   */
  public void KMOExportAddValue(String name, String value, String type, int flags) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportAddValue(m_context, name, value, type, flags)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIKMOExportClearValue(long context, int index);

  /**
   * Removes a single entry by index from the native context's entries.
   */
  public void KMOExportClearValue(int index) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportClearValue(m_context, index)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIKMOExportAllClearValues(long context);

  /**
   * The Java name says ClearAllValues while the native entry point is NPKIKMOExportAllClearValues;
   * only the context is passed.
   */
  public void KMOExportClearAllValues() throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportAllClearValues(m_context)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIKMOExportWrite(long context, String fileName);

  /**
   * Writes the context's current entries to the named file; a failing write becomes NPKI_Exception
   * with the native code.
   */
  public void KMOExportWrite(String fileName) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIKMOExportWrite(m_context, fileName)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreateOrganizationalCA(long context, String caDN, String certName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions, String[] caDNs, int flags);

  /**
   * Creates the CA and returns the DN the native call places in slot 0 of caDNs, or null if none
   * was placed there.
   */
  public String createOrganizationalCA(String caDN, String certName, int keySize, int keyType, String password, int validity, int validityUnit, int nameSpace, int usage, int options, int extensionFlags, NPKI_Extension basicExtension, NPKI_Extension usageExtension, NPKI_ExtAltNames altNames, NPKI_Extension customExtension, NPKI_ASN1_Extensions asn1Extensions, int flags) throws NPKI_Exception
  {
    String[] caDNs = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateOrganizationalCA(m_context, caDN, certName, keySize, keyType, password, validity, validityUnit, nameSpace, usage, options, extensionFlags, basicExtension, usageExtension, altNames, customExtension, asn1Extensions, caDNs, flags)) != 0)
      throw (new NPKI_Exception(rc));
    return caDNs[0];
  }

  private native static int NPKIGetCRLConfigurationInfo(long context, String caDN, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5, Integer info6, Integer info7, Integer info8, String[] names1, String[] names2, Integer count, String[] names3, String[] names4);

  /**
   * Thirteen caller-supplied holders are passed through in order; the wrapper fills none itself
   * and returns nothing.
   */
  public void getCRLConfigurationInfo(String caDN, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5, Integer info6, Integer info7, Integer info8, String[] names1, String[] names2, Integer count, String[] names3, String[] names4) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetCRLConfigurationInfo(m_context, caDN, info1, info2, info3, info4, info5, info6, info7, info8, names1, names2, count, names3, names4)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICRLDistributionPoint(long context, int index, String[] dn);

  /**
   * Despite the get prefix, this returns void: the DN comes back in the caller's dn array.
   */
  public void getCRLDistributionPoint(int index, String[] dn) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICRLDistributionPoint(m_context, index, dn)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreatePKIContainer(long context, int containerType, String containerDN, String name, int flags, String description);

  /**
   * Arguments pass unchanged; PKI_TYPE_CRL_CONTAINER and PKI_TYPE_CERTIFICATE_CONTAINER are the
   * container type constants defined in this class.
   */
  public void createPKIContainer(int containerType, String containerDN, String name, int flags, String description) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreatePKIContainer(m_context, containerType, containerDN, name, flags, description)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreateCRLConfiguration(long context, int type, String caDN, String name, String description);

  /**
   * Success is shown only by not throwing; the configuration's DN is not returned.
   */
  public void createCRLConfiguration(int type, String caDN, String name, String description) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateCRLConfiguration(m_context, type, caDN, name, description)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetCRLFileName(long context, String caDN, int type, String fileName, String description);

  /**
   * Passes the file name and description as given; any native failure surfaces as NPKI_Exception.
   */
  public void setCRLFileName(String caDN, int type, String fileName, String description) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetCRLFileName(m_context, caDN, type, fileName, description)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetNextIssueTime(long context, String caDN, int time);

  /**
   * The time is a plain int passed unchanged, in whatever form the native side expects.
   */
  public void setNextIssueTime(String caDN, int time) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetNextIssueTime(m_context, caDN, time)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetTimeInterval(long context, String caDN, int interval, int unit);

  /**
   * unit is a separate int; the PKI_MINUTES to PKI_MONTHS constants (1 to 5) are the time unit
   * codes defined in this class.
   */
  public void setTimeInterval(String caDN, int interval, int unit) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetTimeInterval(m_context, caDN, interval, unit)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetDistributionPoints(long context, String caDN, int type, String points);

  /**
   * points is passed as a single String, not an array.
   */
  public void setDistributionPoints(String caDN, int type, String points) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetDistributionPoints(m_context, caDN, type, points)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetCertificateAuthorityDN(long context, String caDN, String authorityDN);

  /**
   * Sets one DN on the object named by caDN; nothing is read back.
   */
  public void setCertificateAuthorityDN(String caDN, String authorityDN) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetCertificateAuthorityDN(m_context, caDN, authorityDN)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreateCRLDistributionPoint(long context, int type, String caDN, String name, String description);

  /**
   * Same argument shape as createCRLConfiguration.
   */
  public void createCRLDistributionPoint(int type, String caDN, String name, String description) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateCRLDistributionPoint(m_context, type, caDN, name, description)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKISetDistributionPointDNList(long context, String caDN, int type, int index, String name, String description);

  /**
   * index selects which entry of the DN list to set.
   */
  public void setDistributionPointDNList(String caDN, int type, int index, String name, String description) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKISetDistributionPointDNList(m_context, caDN, type, index, name, description)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIIssueCRL(long context, String caDN, int type);

  /**
   * Issuing happens entirely on the native side; this method returns once the native call reports
   * 0.
   */
  public void issueCRL(String caDN, int type) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIIssueCRL(m_context, caDN, type)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIRevokeCertificate(long context, String caDN, String certName, byte[] cert, int reason, int keyType, int flags, String description, Integer count);

  /**
   * count is a caller-supplied Integer passed through as is, so any value reported back is read
   * from that object.
   */
  public void revokeCertificate(String caDN, String certName, byte[] cert, int reason, int keyType, int flags, String description, Integer count) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIRevokeCertificate(m_context, caDN, certName, cert, reason, keyType, flags, description, count)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetServerKMOInfo(long context, int index, String serverDN, String certName, int keyType, byte[][] cert, Integer certCount, Integer keyCount, byte[][] key, Integer keyCount2, byte[][] extra);

  /**
   * Every holder, including the three byte[][] slots, is supplied by the caller, so they must be
   * allocated before the call; the wrapper returns nothing.
   */
  public void getServerKMOInfo(int index, String serverDN, String certName, int keyType, byte[][] cert, Integer certCount, Integer keyCount, byte[][] key, Integer keyCount2, byte[][] extra) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerKMOInfo(m_context, index, serverDN, certName, keyType, cert, certCount, keyCount, key, keyCount2, extra)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetServerCertificates(long context, String serverDN, String certName, int keyType, byte[][] cert, Integer certCount, Integer keyCount);

  /**
   * certCount and keyCount are the caller's holders; the certificate bytes come back as the return
   * value from slot 0.
   */
  public byte[] getServerCertificates(String serverDN, String certName, int keyType, Integer certCount, Integer keyCount) throws NPKI_Exception
  {
    byte[][] cert = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerCertificates(m_context, serverDN, certName, keyType, cert, certCount, keyCount)) != 0)
      throw (new NPKI_Exception(rc));
    return cert[0];
  }

  private native static int NPKIGetCACertificates(long context, String caDN, int keyType, byte[][] cert, byte[][] altCert, Integer certCount, Integer keyCount);

  public byte[] getCACertificates(String caDN, int keyType, Integer certCount, Integer keyCount) throws NPKI_Exception
  {
    byte[][] cert = new byte[1][];
    byte[][] altCert = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetCACertificates(m_context, caDN, keyType, cert, altCert, certCount, keyCount)) != 0)
      throw (new NPKI_Exception(rc));
    // Prefers cert[0]; when it is null the method falls back to altCert[0], and returns null if
    // neither slot was filled.
    if (null != cert[0])
      return cert[0];
    else
      return altCert[0];
  }

  private native static int NPKIAdditionalRootsInfo(long context, int index, byte[][] root);

  /**
   * The only inputs are the context and an index, so the roots it reads are held in the native
   * context from an earlier call.
   */
  public byte[] additionalRootsInfo(int index) throws NPKI_Exception
  {
    byte[][] root = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIAdditionalRootsInfo(m_context, index, root)) != 0)
      throw (new NPKI_Exception(rc));
    return root[0];
  }

  private native static int NPKIChainCertInfo(long context, int index, byte[][] cert);

  /**
   * Reads a chain certificate by index from the native context and returns slot 0 of the holder.
   */
  public byte[] chainCertInfo(int index) throws NPKI_Exception
  {
    byte[][] cert = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIChainCertInfo(m_context, index, cert)) != 0)
      throw (new NPKI_Exception(rc));
    return cert[0];
  }

  private native static int NPKIStoreServerCertificates(long context, String serverDN, String certName, int keyType, int flags, byte[] cert);

  /**
   * Unlike storeServerCertificatesFromCertificateList, this takes the certificate bytes directly.
   */
  public void storeServerCertificates(String serverDN, String certName, int keyType, int flags, byte[] cert) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIStoreServerCertificates(m_context, serverDN, certName, keyType, flags, cert)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIFindServerCertificateNames(long context, String serverDN, Integer count);

  /**
   * Returns a count that serverCertificateName then indexes through the native context.
   */
  public int findServerCertificateNames(String serverDN) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindServerCertificateNames(m_context, serverDN, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKIServerCertificateName(long context, int index, String[] certName);

  /**
   * Takes only an index, so it reads from the name list the native context already holds.
   */
  public String serverCertificateName(int index) throws NPKI_Exception
  {
    String[] certName = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIServerCertificateName(m_context, index, certName)) != 0)
      throw (new NPKI_Exception(rc));
    return certName[0];
  }

  private native static int NPKIGetWrappedServerKey(long context, String serverDN, String certName, byte[][] key);

  /**
   * The key arrives in slot 0 of a byte[1][] holder, with null if it stays empty.
   */
  public byte[] getWrappedServerKey(String serverDN, String certName) throws NPKI_Exception
  {
    byte[][] key = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetWrappedServerKey(m_context, serverDN, certName, key)) != 0)
      throw (new NPKI_Exception(rc));
    return key[0];
  }

  private native static int NPKIGetServerIPAndDNSInfo(long context, String serverDN, Integer count);

  /**
   * Returns the number of address and DNS entries; getServerIPAddress and getServerDNSName take
   * only an index and read from the native context.
   */
  public int getServerIPAndDNSInfo(String serverDN) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerIPAndDNSInfo(m_context, serverDN, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKIGetServerIPAddress(long context, int index, Short family, byte[][] address, String[] dns, Short flags);

  /**
   * family and flags are caller-supplied Short holders and dns a caller array; only the address
   * bytes are returned.
   */
  public byte[] getServerIPAddress(int index, Short family, String[] dns, Short flags) throws NPKI_Exception
  {
    byte[][] address = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerIPAddress(m_context, index, family, address, dns, flags)) != 0)
      throw (new NPKI_Exception(rc));
    return address[0];
  }

  private native static int NPKIGetServerDNSName(long context, int index, String[] dnsName);

  /**
   * Returns slot 0 for the given index, or null if the native call leaves it empty.
   */
  public String getServerDNSName(int index) throws NPKI_Exception
  {
    String[] dnsName = new String[1];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetServerDNSName(m_context, index, dnsName)) != 0)
      throw (new NPKI_Exception(rc));
    return dnsName[0];
  }

  private native static int NPKICreateTrustedRootContainer(long context, String containerDN);

  /**
   * Creates the container named by containerDN; createTrustedRoot then adds certificates under a
   * container DN.
   */
  public void createTrustedRootContainer(String containerDN) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateTrustedRootContainer(m_context, containerDN)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreateTrustedRoot(long context, String containerDN, byte[] root);

  /**
   * The root certificate bytes are passed unchanged, with no Java-side check.
   */
  public void createTrustedRoot(String containerDN, byte[] root) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateTrustedRoot(m_context, containerDN, root)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIFindTrustedRootsInContext(long context, String containerDN, Integer count);

  /**
   * Returns a count that getTrustedRootInfo then indexes through the native context.
   */
  public int findTrustedRootsInContext(String containerDN) throws NPKI_Exception
  {
    Integer count = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIFindTrustedRootsInContext(m_context, containerDN, count)) != 0)
      throw (new NPKI_Exception(rc));
    return count.intValue();
  }

  private native static int NPKIGetTrustedRootInfo(long context, int index, String[] name1, String[] name2, String[] name3, String[] name4, byte[][] root);

  /**
   * The four name holders are the caller's; the root certificate bytes are the return value, or
   * null if the slot stays empty.
   */
  public byte[] getTrustedRootInfo(int index, String[] name1, String[] name2, String[] name3, String[] name4) throws NPKI_Exception
  {
    byte[][] root = new byte[1][];
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetTrustedRootInfo(m_context, index, name1, name2, name3, name4, root)) != 0)
      throw (new NPKI_Exception(rc));
    return root[0];
  }

  private native static int NPKIVerifyCertificateWithTrustedRoots(long context, byte[] cert, String containerDN, int flags, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5);

  /**
   * Verification failure arrives as a nonzero return code and therefore as NPKI_Exception; the
   * five Integer holders carry any detail the native side reports.
   */
  public void verifyCertificateWithTrustedRoots(byte[] cert, String containerDN, int flags, Integer info1, Integer info2, Integer info3, Integer info4, Integer info5) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIVerifyCertificateWithTrustedRoots(m_context, cert, containerDN, flags, info1, info2, info3, info4, info5)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKICreateSASServiceObject(long context, String serverDN, String serviceName);

  /**
   * Arguments pass unchanged to the native call; nothing is returned.
   */
  public void createSASServiceObject(String serverDN, String serviceName) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKICreateSASServiceObject(m_context, serverDN, serviceName)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIConnectToIPAddress(long context, int family, short port, byte[] address);

  /**
   * port is a Java short, so a port such as 49152 has to be passed as (short)49152, which is
   * -16384; the wrapper forwards the value unchanged.
   */
  public void connectToIPAddress(int family, short port, byte[] address) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIConnectToIPAddress(m_context, family, port, address)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIConnectToIPAddressEx(long context, int family, short port, byte[] address, String[] name1, String[] name2);

  /**
   * Same parameters as the overload above plus two caller-owned String arrays, and it calls the
   * separate native entry point NPKIConnectToIPAddressEx.
   */
  public void connectToIPAddress(int family, short port, byte[] address, String[] name1, String[] name2) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIConnectToIPAddressEx(m_context, family, port, address, name1, name2)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIGetLocalServerInfo(long context, String[] name1, String[] name2);

  /**
   * Both names come back in the caller's arrays; the method returns nothing.
   */
  public void getLocalServerInfo(String[] name1, String[] name2) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIGetLocalServerInfo(m_context, name1, name2)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIConnectToAddress(long context, int family, int type, short port, byte[] address);

  /**
   * Adds a type argument before the port compared with connectToIPAddress; the same short port
   * rule applies.
   */
  public void connectToAddress(int family, int type, short port, byte[] address) throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIConnectToAddress(m_context, family, type, port, address)) != 0)
      throw (new NPKI_Exception(rc));
  }

  private native static int NPKIVersionInfo(Integer version);

  /**
   * The native call takes no context, but checkContext still runs, so the version can only be read
   * while this object holds a live context.
   */
  public int versionInfo() throws NPKI_Exception
  {
    Integer version = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    // The version value is read back from the Integer and can be compared with the PKIS_VERSION_*
    // constants by plain integer ordering.
    if ((rc = NPKIVersionInfo(version)) != 0)
      throw (new NPKI_Exception(rc));
    return version.intValue();
  }

  private native static int NPKICreateDefaultCertificates(long context, String serverDN, NPKI_CertificateNamesList names, Integer count1, Integer count2, Object out1, Object out2, Object out3, Object out4);

  /**
   * count1 is created here and its value returned, while count2 and names are the caller's and
   * passed through.
   */
  public int createDefaultCertificates(String serverDN, NPKI_CertificateNamesList names, Integer count2) throws NPKI_Exception
  {
    Integer count1 = new Integer(0);
    int rc;
    loadLibrary();
    checkContext();

    // The four trailing output arguments are always null in this wrapper, so the caller sees only
    // count1, count2 and whatever is written into names.
    if ((rc = NPKICreateDefaultCertificates(m_context, serverDN, names, count1, count2, null, null, null, null)) != 0)
      throw (new NPKI_Exception(rc));
    return count1.intValue();
  }

  private native static int NPKIAdditionalCertificate(long context, int index, NPKI_CertificateName name);

  public NPKI_CertificateName additionalCertificate(int index) throws NPKI_Exception
  {
    // A new NPKI_CertificateName is created for each call and handed to the native side to fill,
    // so each call returns its own object.
    NPKI_CertificateName name = new NPKI_CertificateName();
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIAdditionalCertificate(m_context, index, name)) != 0)
      throw (new NPKI_Exception(rc));
    return name;
  }

  private native static int NPKIDSLoginAsServer(long context);

  /**
   * Takes no credentials, unlike dsLogin; only the context is passed.
   */
  public void DSLoginAsServer() throws NPKI_Exception
  {
    int rc;
    loadLibrary();
    checkContext();

    if ((rc = NPKIDSLoginAsServer(m_context)) != 0)
      throw (new NPKI_Exception(rc));
  }

  /**
   * Public, so it can also be called again on a live object, in which case createContext releases
   * the old handle first.
   */
  public void initialize() throws NPKI_Exception
  {
    try {
      loadLibrary();
      createContext();
    }
    catch (NPKI_Exception e)
    {
      // destroy swallows its own errors, so the caller always sees the original NPKI_Exception; if
      // the load or create fails, any context still held is released first.
      destroy();
      throw e;
    }
  }

  /**
   * Swallows every Throwable from freeContext, Errors included, so it never throws.
   */
  public void destroy()
  {
    // Nothing is freed if the context is already invalid, so this
    // may be called more than once.
    try {
      // freeContext does nothing once m_context is -1, which is why repeated calls here release at
      // most once.
      freeContext();
    } catch (Throwable e) {
      // ignore any error
    }
  }

  /**
   * Public, so it can be called directly; with the -1 guard in freeContext, an explicit destroy
   * followed by a later finalize releases the handle only once.
   */
  public void finalize() throws Throwable
  {
    try {
      destroy();
    } catch (Throwable e) {
      // ignore any error
    }
    // Runs after destroy whether or not destroy let anything escape, since that is caught just
    // above.
    super.finalize();
  }

}
