/*
 * Collects the shared constants for NSS code. Most groups are either enumerations, whose members
 * are compared with ==, or bit flags, which callers combine with | and test with &. The class
 * holds no methods and no mutable state of its own. NS is the only lookup table, and it turns a
 * name-space number into its display name. Each primitive constant with a constant initializer is
 * inlined into the classes that use it, so those classes must be recompiled after any value here
 * changes.
 */
package com.novell.nss.common;

public class ZParams
{
	// ADMIN dirs/files
	public static final String admin                              = new String("_admin");
	public static final String adminVolDir                        = new String("volumes");
	
	// nssFile_Status_t	ranges
	public static final int zOK                                   = 0;
	public static final int zFAILURE                              = -1;
	
	// nssCXHandle_t definitions
	public static final int zCX_CONNECTION_BASED                  = 0;
	public static final int zCX_TASK_BASED                        = 1;
	
	// nssFileCreateMode flags 
	public static final int zCREATE_OPEN_IF_THERE                 = ( 1 << 0 );
	public static final int zCREATE_TRUNCATE_IF_THERE             = ( 1 << 1 );
	public static final int zCREATE_DELETE_IF_THERE               = ( 1 << 2 );
	
	// nssFileDeleteMode Flags
	public static final int zDELETE_PURGE_IMMEDIATE               = ( 1 << 0 );
	public static final int zDELETE_FORCE_DELETE                  = ( 1 << 1 );
	
	// nssFileRenameMode Flags
	public static final int zRENAME_ALLOW_RENAMES_TO_MYSELF       = ( 1 << 0 );
	public static final int zRENAME_THIS_NAME_SPACE_ONLY          = ( 1 << 2 );
	
	
	// nssFileSpecifierType_t definitions
	public static final int zNTYPE_FILE                           = 0;
	public static final int zNTYPE_DATA_STREAM                    = 1;
	public static final int zNTYPE_EXTENDED_ATTRIBUTE             = 2;
	public static final int zNTYPE_DELETED_FILE                   = 3;
	
	// nssNameSpaceType_t definitions
	public static final int zNSPACE_DOS                           = 0;
	public static final int zNSPACE_MAC                           = 1;
	public static final int zNSPACE_UNIX                          = 2;
	public static final int zNSPACE_LONG                          = 4;
	public static final int zNSPACE_DATA_STREAM                   = 6;
	public static final int zNSPACE_EXTENDED_ATTRIBUTE            = 7;
	
	// Modifiers which can be OR'ed with  nssNameSpaceType_t
	public static final int zMODE_VOLUME_ID                       = (1 << 31);
	public static final int zMODE_UTF8                            = (1 << 30);
	public static final int zMODE_DELETED                         = (1 << 29);
	public static final int zMODE_LINK                            = (1 << 28);
	
	/**
	 * MAX_NS equals the length of NS. A name-space number is a valid index only when it lies in
	 * the range 0 to MAX_NS - 1.
	 */
	public static final int MAX_NS                                = 8;
	/**
	 * NS is indexed by the zNSPACE_ value. For example, NS[zNSPACE_LONG] is NS[4], which gives
	 * "LONG". The entries at 3 and 5 are null because no name space has those numbers, so a lookup
	 * must check for null. An index taken from a value that still carries a zMODE_ bit falls
	 * outside the array, and indexing with it throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] NS                               = {"DOS","MAC","UNIX",null,"LONG",null,"DATA_STREAM","EXTENDED_ATTRIBUTES"};
	
	// nssFileType_t		definitions
	public static final int	zFILE_UNKNOWN                         = 0;
	public static final int	zFILE_REGULAR                         = 1;
	public static final int	zFILE_EXTENDED_ATTRIBUTE              = 2;
	public static final int	zFILE_NAMED_DATA_STREAM               = 3;
	public static final int	zFILE_PIPE                            = 4;
	public static final int	zFILE_VOLUME                          = 5;
	public static final int	zFILE_POOL                            = 6;
	/**
	 * zFILE_MAX is one past the last file type, so the test type < zFILE_MAX accepts every value
	 * above.
	 */
	public static final int	zFILE_MAX                             = 7;
	
	// nssFileAttributes_t  definitions
	public static final int	zFA_READ_ONLY                         = ( 1 << 0 );
	public static final int	zFA_HIDDEN                            = ( 1 << 1 );
	public static final int	zFA_SYSTEM                            = ( 1 << 2 );
	public static final int	zFA_EXECUTE                           = ( 1 << 3 );
	public static final int	zFA_SUBDIRECTORY                      = ( 1 << 4 );
	public static final int	zFA_ARCHIVE                           = ( 1 << 5 );
	public static final int	zFA_SHAREABLE                         = ( 1 << 7 );
	/**
	 * zFA_SMODE_BITS is a three-bit field, 0x700, rather than a single flag. The test (attr &
	 * zFA_SMODE_BITS) >> 8 gives a number from 0 to 7.
	 */
	public static final int zFA_SMODE_BITS                        = ((1 << 8) | (1 << 9) | (1 << 10));
	public static final int zFA_NO_SUBALLOC                       = ( 1 << 11 );
	public static final int zFA_TRANSACTION                       = ( 1 << 12 );
	public static final int zFA_NOT_VIRTUAL_FILE                  = ( 1 << 13 );
	public static final int zFA_IMMEDIATE_PURGE                   = ( 1 << 16 );
	public static final int zFA_RENAME_INHIBIT                    = ( 1 << 17 );
	public static final int zFA_DELETE_INHIBIT                    = ( 1 << 18 );
	public static final int zFA_COPY_INHIBIT                      = ( 1 << 19 );
	public static final int zFA_IS_ADMIN_LINK                     = ( 1 << 20 );
	public static final int zFA_IS_LINK                           = ( 1 << 21 );
	public static final int zFA_REMOTE_DATA_INHIBIT               = ( 1 << 23 );
	public static final int zFA_COMPRESS_FILE_IMMEDIATELY         = ( 1 << 25 );
	public static final int zFA_DATA_STREAM_IS_COMPRESSED         = ( 1 << 26 );
	public static final int zFA_DO_NOT_COMPRESS_FILE              = ( 1 << 27 );
	public static final int zFA_CANT_COMPRESS_DATA_STREAM         = ( 1 << 29 );
	public static final int zFA_ATTR_ARCHIVE                      = ( 1 << 30 );
	/**
	 * This is bit 31, so the int is negative. Widened to long it sign-extends to
	 * 0xFFFFFFFF80000000, unless it is first masked with 0xFFFFFFFFL.
	 */
	public static final int zFA_VOLUME                            = ( 1 << 31 );
	
	// nssAuthenticationSubSystemType_t definitions
	public static final int zAUTH_SYSTEM_UNDEFINED                = 0;
	public static final int zAUTH_SYSTEM_NSS_DEFAULT              = 1;
	
	// nssFileAuthorize definitions
	public static final int	zAUTHORIZE_READ_CONTENTS              = (1 << 0);
	public static final int	zAUTHORIZE_WRITE_CONTENTS             = (1 << 1);
	public static final int	zAUTHORIZE_CREATE_ENTRY               = (1 << 3);
	public static final int	zAUTHORIZE_DELETE_ENTRY               = (1 << 4);
	public static final int	zAUTHORIZE_ACCESS_CONTROL             = (1 << 5);
	public static final int	zAUTHORIZE_SEE_FILES                  = (1 << 6);
	public static final int	zAUTHORIZE_MODIFY_METADATA            = (1 << 7);
	public static final int	zAUTHORIZE_SUPERVISOR                 = (1 << 8);
	public static final int	zAUTHORIZE_SALVAGE                    = (1 << 9);
	public static final int	zAUTHORIZE_SECURE                     = (1 << 15);
	
	// nssFileHandle_t		definitions
	public static final int zUNDEFINED_FILEHANDLE                 = -1;
	public static final int zINVALID_FILEHANDLE                   = 0;
	
	// internal file class types	
	public static final int	zFTYPE_INVALID                        = -1;			// outside range of the others
	/**
	 * The class type codes are enumeration values grouped in ranges: 0x00 to 0x1f for core
	 * classes, 0x28 to 0x36 for the ZLSS classes, 0x46 to 0x48 for CD classes, and 0x58 to 0x63
	 * for other volume types. They are not bits, so compare them with ==.
	 */
	public static final int	zFTYPE_ROOT_BEAST                     = 0x00;
	public static final int zFTYPE_NAMED_DATA_STREAM              = 0x01;
	public static final int	zFTYPE_AUTH_BEAST                     = 0x02;
	public static final int	zFTYPE_FILE                           = 0x03;
	public static final int	zFTYPE_ADMIN_VOL_FILE                 = 0x04;
	public static final int	zFTYPE_VOLUME                         = 0x05;
	public static final int	zFTYPE_ADMIN_VOL                      = 0x06;
	public static final int	zFTYPE_NAMESPACE                      = 0x07;
	public static final int	zFTYPE_POOL                           = 0x08;
	public static final int	zFTYPE_PIPE                           = 0x09;
	public static final int	zFTYPE_BEAST_CLASS                    = 0x0a;
	public static final int zFTYPE_EXTENDED_ATTRIBUTE             = 0x0c;
	public static final int zFTYPE_ZAS_ACL_OVERFLOW               = 0x12;
	public static final int zFTYPE_ZAS_VIS_OVERFLOW               = 0x13;
	public static final int	zFTYPE_AUTH_MODEL                     = 0x14;
	public static final int	zFTYPE_ZAS_AUTH_MODEL                 = 0x15;
	public static final int	zFTYPE_AUTH_SPACE                     = 0x1e;
	public static final int	zFTYPE_ZAS_AUTH_SPACE                 = 0x1f;
	
	/**
	 * The ZLSS codes run without gaps from 0x28 to 0x36, which is 40 to 54.
	 */
	public static final int zFTYPE_ZLSS_ZFSPOOL                   = 0x28;
	public static final int	zFTYPE_ZLSS_VOL                       = 0x29;
	public static final int	zFTYPE_ZLSS_BTREE                     = 0x2a;
	public static final int	zFTYPE_ZLSS_VOLUME_DATA               = 0x2b;
	public static final int	zFTYPE_ZLSS_BEAST_TREE                = 0x2c;
	public static final int	zFTYPE_ZLSS_NAME_TREE                 = 0x2d;
	public static final int	zFTYPE_ZLSS_LOG                       = 0x2e;
	public static final int	zFTYPE_ZLSS_SALVAGE                   = 0x2f;
	public static final int	zFTYPE_ZLSS_PURGE_LOG                 = 0x30;
	public static final int	zFTYPE_ZLSS_FREE_EXTENT               = 0x31;
	public static final int	zFTYPE_ZLSS_USER_TREE                 = 0x32;
	public static final int	zFTYPE_ZLSS_VOLUME_LOCATOR            = 0x33;
	public static final int	zFTYPE_ZLSS_LOGICAL_POOL              = 0x34;
	public static final int zFTYPE_ZLSS_MFL                       = 0x35;
	public static final int zFTYPE_ZLSS_DIR_TREE                  = 0x36;
	
	/**
	 * The CD codes are 0x46 to 0x48, which is 70 to 72.
	 */
	public static final int	zFTYPE_CDROM_POOL                     = 0x46;
	public static final int	zFTYPE_CDROM_VOLUME                   = 0x47;
	public static final int	zFTYPE_ISO9660_VOLUME                 = 0x48;
	
	/**
	 * The codes in this group skip 0x59, 0x5a, 0x5c and 0x5e.
	 */
	public static final int zFTYPE_FAT_VOLUME                     = 0x58;
	public static final int zFTYPE_HFSCD_VOLUME                   = 0x5b;
	public static final int zFTYPE_UDFCD_VOLUME                   = 0x5d;
	public static final int zFTYPE_FAT32_VOLUME                   = 0x5f;
	public static final int zFTYPE_NWSHRFLD_VOLUME                = 0x60;
	public static final int zFTYPE_NWSHRFLD_FILE                  = 0x61;
	public static final int zFTYPE_SMSTAPE_VOLUME                 = 0x62;
	public static final int zFTYPE_NFSGATEWAY_VOLUME              = 0x63;
	/**
	 * zFTYPE_MAX is 255, the largest value that fits in one unsigned byte. Every code above is
	 * less than it.
	 */
	public static final int	zFTYPE_MAX                            = 0xff;
	
	// Local Storage System IDs
	public static final int zLSS_ID_INVALID                       = -1;
	public static final int zLSS_ID_ADMIN                         = 10;
	public static final int zLSS_ID_ZLSS                          = 20;
	public static final int zLSS_ID_FAT                           = 30;
	public static final int zLSS_ID_ISO9660                       = 40;
	public static final int zLSS_ID_HFSCD                         = 50;
	public static final int zLSS_ID_UDFCD                         = 60;
	public static final int zLSS_ID_FAT32                         = 70;
	public static final int zLSS_ID_SMSTAPE                       = 90;
	public static final int zLSS_ID_NWSHRFLD                      = 100;
	public static final int zLSS_ID_NFSGATEWAY                    = 110;
	
	   // nssFileGetFileNameForm definitions
	public static final int zGFN_INCLUDE_PATH                     =( 1 << 0 );	// prepends slash
	public static final int zGFN_INCLUDE_VOLUME                   =( 1 << 1 );	// prepends [PoolName:VolumeName]
	
	   // nssFileGetInfo definitions
	public static final long zGET_STD_INFO                        =( 1 << 0 );
	public static final long zGET_NAME                            =( 1 << 1 );
	public static final long zGET_ALL_NAMES                       =( 1 << 2 );
	public static final long zGET_PRIMARY_NAMESPACE               =( 1 << 3 );
	
	/**
	 * The two time flags are separate bits, 16 and 32. Nothing in this class stops both from being
	 * set at once.
	 */
	public static final long zGET_TIMES_IN_SECS                   =( 1 << 4 );
	public static final long zGET_TIMES_IN_MICROS                 =( 1 << 5 );
	
	/**
	 * The remaining info flags run on through bit 18, which is 262144.
	 */
	public static final long zGET_IDS                             =( 1 << 6 );
	public static final long zGET_STORAGE_USED                    =( 1 << 7 );
	public static final long zGET_BLOCK_SIZE                      =( 1 << 8 );
	public static final long zGET_COUNTS                          =( 1 << 9 );
	public static final long zGET_EXTENDED_ATTRIBUTE_INFO         =( 1 << 10 );
	public static final long zGET_DATA_STREAM_INFO                =( 1 << 11 );
	public static final long zGET_DELETED_INFO                    =( 1 << 12 );
	public static final long zGET_MAC_METADATA                    =( 1 << 13 );
	public static final long zGET_UNIX_METADATA                   =( 1 << 14 );
	public static final long zGET_EXTATTR_FLAGS                   =( 1 << 15 );
	public static final long zGET_VOLUME_INFO                     =( 1 << 16 );
	public static final long zGET_VOL_SALVAGE_INFO                =( 1 << 17 );
	public static final long zGET_POOL_INFO                       =( 1 << 18 );
	
	   // nssFileInfoParam flags
	public static final int zLF_HARD_LINK                         =( 1 << 0 );
	
	   // match IO flags
	public static final long zMATCH_HIDDEN                        =( 1 << 0 );
	public static final long zMATCH_NON_HIDDEN                    =( 1 << 1 );
	public static final long zMATCH_DIRECTORY                     =( 1 << 2 );
	public static final long zMATCH_NON_DIRECTORY                 =( 1 << 3 );
	public static final long zMATCH_SYSTEM                        =( 1 << 4 );
	public static final long zMATCH_NON_SYSTEM                    =( 1 << 5 );
	/**
	 * Every one of the 64 bits is set, so in Java this is -1L. ANDing it with any mask gives back
	 * that mask, and it covers both members of every pair above.
	 */
	public static final long zMATCH_ALL                           =0xFFFFFFFFFFFFFFFFL;
	
	//----- Flags for the nssFileSetInfoMask_t
	public static final long zMOD_FILE_ATTRIBUTES                 =( 1 << 0 );
	public static final long zMOD_CREATED_TIME                    =( 1 << 1 );
	public static final long zMOD_ARCHIVED_TIME                   =( 1 << 2 );
	public static final long zMOD_MODIFIED_TIME                   =( 1 << 3 );
	public static final long zMOD_ACCESSED_TIME                   =( 1 << 4 );
	public static final long zMOD_METADATA_MODIFIED_TIME          =( 1 << 5 );
	public static final long zMOD_OWNER_ID                        =( 1 << 6 );
	public static final long zMOD_ARCHIVER_ID                     =( 1 << 7 );
	public static final long zMOD_MODIFIER_ID                     =( 1 << 8 );
	public static final long zMOD_METADATA_MODIFIER_ID            =( 1 << 9 );
	public static final long zMOD_PRIMARY_NAMESPACE               =( 1 << 10 );
	public static final long zMOD_DELETED_INFO                    =( 1 << 11 );
	public static final long zMOD_MAC_METADATA                    =( 1 << 12 );
	public static final long zMOD_UNIX_METADATA                   =( 1 << 13 );
	public static final long zMOD_EXTATTR_FLAGS                   =( 1 << 14 );
	public static final long zMOD_VOL_ATTRIBUTES                  =( 1 << 15 );
	public static final long zMOD_VOL_NDS_OBJECT_ID               =( 1 << 16 );
	public static final long zMOD_VOL_MIN_KEEP_SECONDS            =( 1 << 17 );
	public static final long zMOD_VOL_MAX_KEEP_SECONDS            =( 1 << 18 );
	public static final long zMOD_VOL_LOW_WATER_MARK              =( 1 << 19 );
	public static final long zMOD_VOL_HIGH_WATER_MARK             =( 1 << 20 );
	public static final long zMOD_POOL_ATTRIBUTES                 =( 1 << 21 );
	public static final long zMOD_POOL_NDS_OBJECT_ID              =( 1 << 22 );
	public static final long zMOD_VOL_DATA_SHREDDING_COUNT        =( 1 << 23 );
	
	// nssFileSetSizeFlags_t definitions
	public static final int zSETSIZE_NON_SPARSE_FILE              =(1 << 0);
	public static final int zSETSIZE_NO_ZERO_FILL                 =(1 << 1);
	public static final int zSETSIZE_UNDO_ON_ERR                  =(1 << 2);
	public static final int zSETSIZE_PHYSICAL_ONLY                =(1 << 3);
	public static final int zSETSIZE_LOGICAL_ONLY                 =(1 << 4);
	public static final int zSETSIZE_COMPRESSED                   =(1 << 5);
	
	/**
	 * This is zero typed as long, so it can be compared directly against long values.
	 */
	public static final long zNILXID                              =( 0 );
	
	// nssFileReservation_t definitions
	public static final int zRR_READ_ACCESS                       =( 1 << 0 );
	public static final int zRR_WRITE_ACCESS                      =( 1 << 1 );
	public static final int zRR_DENY_READ                         =( 1 << 2 );
	public static final int zRR_DENY_WRITE                        =( 1 << 3 );
	public static final int zRR_SCAN_ACCESS                       =( 1 << 4 );
	public static final int zRR_ENABLE_IO_ON_COMPRESSED_DATA      =( 1 << 8 );
	public static final int zRR_LEAVE_FILE_COMPRESSED             =( 1 << 9 );
	public static final int zRR_DELETE_FILE_ON_CLOSE              =( 1 << 10 );
	public static final int zRR_FLUSH_ON_CLOSE                    =( 1 << 11 );
	public static final int zRR_PURGE_IMMEDIATE_ON_CLOSE          =( 1 << 12 );
	public static final int zRR_DIO_MODE                          =( 1 << 13 );
	public static final int zRR_ALLOW_SECURE_DIRECTORY_ACCESS     =( 1 << 17 );
	public static final int zRR_TRANSACTION_ACTIVE                =( 1 << 20 );
	public static final int zRR_READ_ACCESS_TO_SNAPSHOT           =( 1 << 26 );
	public static final int zRR_DENY_RW_OPENER_CAN_REOPEN         =( 1 << 27 );
	public static final int zRR_CREATE_WITHOUT_READ_ACCESS        =( 1 << 28 );
	public static final int zRR_OPENER_CAN_DELETE_WHILE_OPEN      =( 1 << 29 );
	public static final int zRR_CANT_DELETE_WHILE_OPEN            =( 1 << 30 );
	/**
	 * The value is Integer.MIN_VALUE, 0x80000000. To keep it as 2147483648 when widened to long,
	 * mask it with 0xFFFFFFFFL.
	 */
	public static final int zRR_DONT_UPDATE_ACCESS_TIME           =(1<<31); // unsigned
	
	// data Locking options
	public static final int zLOCK_SHARED                          =( 0 );
	public static final int zLOCK_EXCLUSIVE                       =( 1 );
	
	// maximum file sizes
	public static final long zMAX_FILE_SIZE                       =0xFFFFFFFFFFFFFFFFL;	// Max unsigned 64 bit value
	
	// nssFileCompressState_t definitions
	public static final int zNSS_TASK                             =0;
	
	// nssFileInfoParam definitions
	public static final int zINFO_VERSION_A                       =1;
	
	// file map types
	public static final int zFILEMAP_ALLOCATION                   =0;
	public static final int zFILEMAP_LOGICAL                      =1;
	public static final int zFILEMAP_PHYSICAL                     =2;
	public static final int zFILEMAP_SPARSEBLOCK                  =-1;
	
	// attribute flags
	public static final int zATTR_SALVAGE                         =(1 << 0);
	public static final int zATTR_USER_SPACE_RESTRICTIONS         =(1 << 1);
	public static final int zATTR_READONLY                        =(1 << 2);
	public static final int zATTR_COMPRESSION                     =(1 << 3);
	public static final int zATTR_EXTENDED_ATTRIBUTES             =(1 << 4);
	public static final int zATTR_DATA_STREAMS                    =(1 << 5);
	public static final int zATTR_DOS_METADATA                    =(1 << 6);
	public static final int zATTR_NETWARE_METADATA                =(1 << 7);
	public static final int zATTR_MAC_METADATA                    =(1 << 8);
	public static final int zATTR_UNIX_METADATA                   =(1 << 9);
	public static final int zATTR_HARD_LINKS                      =(1 << 10);
	public static final int zATTR_TRANSACTION                     =(1 << 11);
	public static final int zATTR_SPARSE_FILES                    =(1 << 12);
	public static final int zATTR_PHYSICAL_EOF                    =(1 << 13);
	public static final int zATTR_DIRECT_IO                       =(1 << 14);
	public static final int zATTR_PERSISTENT_ATTRIBUTES           =(1 << 15);
	public static final int zATTR_VERIFY                          =(1 << 16);
	public static final int zATTR_REBUILD                         =(1 << 17);
	public static final int zATTR_COW                             =(1 << 18);
	public static final int zATTR_VIRTUAL_FILES                   =(1 << 19);
	public static final int zATTR_USER_TRANSACTION                =(1 << 20);
	public static final int zATTR_USER_TRANSACTION_ACTIVE         =(1 << 21);
	public static final int zATTR_DONT_BACKUP                     =(1 << 22);
	public static final int zATTR_MFL                             =(1 << 23);
	public static final int zATTR_DIR_QUOTAS                      =(1 << 24);
	public static final int zATTR_SHRED_DATA                      =(1 << 25);
	public static final int zATTR_SHARED                          =(1 << 26);
	public static final int zATTR_HIGH_INTEGRITY                  =(1 << 27);
	public static final int zATTR_MIGRATION                       =(1 << 28);
	
	/**
	 * The pool feature bits are 0 to 5, stored as long.
	 */
	public static final long zPOOL_FEATURE_PERSISTENT_FEATURES    =(1 << 0);
	public static final long zPOOL_FEATURE_SHARED_CLUSTER         =(1 << 1);
	public static final long zPOOL_FEATURE_READ_ONLY              =(1 << 2);
	public static final long zPOOL_FEATURE_VERIFY                 =(1 << 3);
	public static final long zPOOL_FEATURE_REBUILD                =(1 << 4);
	public static final long zPOOL_FEATURE_MULTIPLE_VOLUMES       =(1 << 5);
	
	// 'no quota' and 'no restriction' sizes
	public static final String zLV_NO_QUOTA_SIZE                  ="0x7FFFFFFFFFFFF000";
	/**
	 * This text decodes to Long.MAX_VALUE.
	 */
	public static final String zUSER_NO_RESTRICTIONS              ="0x7FFFFFFFFFFFFFFF";
	/**
	 * This holds the same text as zUSER_NO_RESTRICTIONS, so the two are equal under equals.
	 */
	public static final String zDIR_NO_QUOTA                      ="0x7FFFFFFFFFFFFFFF";
	
	   // Volume States
	public static final int zVOLSTATE_UNKNOWN                     =  0x00;
	public static final int zVOLSTATE_DEACTIVE                    =  0x02;
	public static final int zVOLSTATE_MAINTENANCE                 =  0x03;
	public static final int zVOLSTATE_ACTIVE                      =  0x06;
	
}
