/*
 * Keeps three built-in tables that pair an HTTP MIME type with a comma-separated list of file
 * extensions, and writes text lines for a MIME type file. The static initFile obtains a
 * TAPTextFileModifier through ApplianceTransactionExecuter, writes a commented header followed by
 * a list tag, and saves the result. The instance method addMimeType formats one type line and
 * hands it to the inherited addTagDataLine. The header's column heading and the padding in
 * addMimeType are built to meet at the same column when tab stops are 8 wide. The three tables are
 * static and shared by every caller of their getters.
 */
package com.valrotec.server;

import com.valrotec.client.Protocol_HTTP_MIMEType_Client;

/**
 * A scanner for the MIME type section of a tagged text file; the begin and end tag strings given
 * to the constructor go straight to TAPTextFileScanner.
 */
public class TagFileManagerHTTP_MIME_TYPES
	extends TAPTextFileScanner
	implements BaseServerConstants
{
	/**
	 * These two values are the same strings that initFile passes as literals, so a change to
	 * either constant must also be made there or the names will no longer match.
	 */
	public static final String TAG_HTTP_MIMETYPES     = "TagMIMETypes";
	public static final String TAG_HTTP_MIMETYPE_LIST = "TagMIMETypes_List";

	/**
	 * Smallest built-in table, 8 entries: archives, class files, scripts, GIF, JPEG, HTML and
	 * plain text. Each entry is a MIME type and its extensions as one comma-separated string, for
	 * example "image/jpeg" with "jpeg,jpg,jpe,jfif,pjpeg,pjp".
	 */
	private static final Protocol_HTTP_MIMEType_Client[] G_phttpMTMinimum = 
	{
		new Protocol_HTTP_MIMEType_Client( "application/java-archive",      "jar" ), 
		new Protocol_HTTP_MIMEType_Client( "application/java-vm",           "class" ), 
		new Protocol_HTTP_MIMEType_Client( "application/x-javascript",            "js" ),
		new Protocol_HTTP_MIMEType_Client( "application/zip", "zip" ),
		new Protocol_HTTP_MIMEType_Client( "image/gif", "gif" ),
		new Protocol_HTTP_MIMEType_Client( "image/jpeg", "jpeg,jpg,jpe,jfif,pjpeg,pjp" ),
		new Protocol_HTTP_MIMEType_Client( "text/html",  "htm,html" ),
		new Protocol_HTTP_MIMEType_Client( "text/plain", "txt" )
	};

	/**
	 * Middle-sized table, in the same type-then-extensions form. An extension can appear under
	 * more than one type here, for example "avi" under both video/msvideo and video/x-msvideo, and
	 * "class" under both application/octet-stream and application/java-vm. Nothing in this class
	 * removes or merges such repeats.
	 */
	private static final Protocol_HTTP_MIMEType_Client[] G_phttpMTDefault =
	{
			new Protocol_HTTP_MIMEType_Client( "application/octet-stream",		"bin,dms,lha,lzh,exe,class,so,dll,nlm"),
			new Protocol_HTTP_MIMEType_Client( "application/astound",			"asd,asn"),
			new Protocol_HTTP_MIMEType_Client( "application/fastman",			"lcc"),
			new Protocol_HTTP_MIMEType_Client( "application/java-archive",		"jar"),
			new Protocol_HTTP_MIMEType_Client( "application/java-serialized-object", "ser"),
			new Protocol_HTTP_MIMEType_Client( "application/java-vm",			"class"),
			new Protocol_HTTP_MIMEType_Client( "application/mac-binhex40",		"hqx"),
			new Protocol_HTTP_MIMEType_Client( "application/x-stuffit",			"sit"),
			new Protocol_HTTP_MIMEType_Client( "application/mbedlet",			"mbd"),
			new Protocol_HTTP_MIMEType_Client( "application/msword",			"doc"),
			new Protocol_HTTP_MIMEType_Client( "application/oda",				"oda"),
			new Protocol_HTTP_MIMEType_Client( "application/pdf",				"pdf"),
			new Protocol_HTTP_MIMEType_Client( "application/postscript",		"ai,eps,ps"),
			new Protocol_HTTP_MIMEType_Client( "application/rtf",				"rtf"),
			new Protocol_HTTP_MIMEType_Client( "application/studiom",			"smp"),
			new Protocol_HTTP_MIMEType_Client( "application/timbuktu",			"tbt"),
			new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-excel",		"xls,xlw,xla,xlc,xlm,xlt"),
			new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-powerpoint",  "ppt,pps,pot"),
			new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-project",		"mpp"),
			new Protocol_HTTP_MIMEType_Client( "application/winhlp",			"hlp"),
			new Protocol_HTTP_MIMEType_Client( "application/x-javascript",		"js"),
			new Protocol_HTTP_MIMEType_Client( "application/x-asap",			"asp"),
			new Protocol_HTTP_MIMEType_Client( "application/x-csh",			"csh"),
			new Protocol_HTTP_MIMEType_Client( "application/x-dot",			"dot"),
			new Protocol_HTTP_MIMEType_Client( "application/x-dvi",			"dvi"),
			new Protocol_HTTP_MIMEType_Client( "application/x-earthtime",		"etc"),
			new Protocol_HTTP_MIMEType_Client( "application/x-envoy",			"evy"),
			new Protocol_HTTP_MIMEType_Client( "application/x-excel",			"xls,xlc,xll,xlm,xlw"),
			new Protocol_HTTP_MIMEType_Client( "application/x-gtar",			"gtar"),
			new Protocol_HTTP_MIMEType_Client( "application/x-cpio",			"cpio"),
			new Protocol_HTTP_MIMEType_Client( "application/x-hdf",			"hdf"),
			new Protocol_HTTP_MIMEType_Client( "application/x-latex",			"latex"),
			new Protocol_HTTP_MIMEType_Client( "application/x-javascript-config",           "jsc"),
			new Protocol_HTTP_MIMEType_Client( "application/x-maker",			"fm"),
			new Protocol_HTTP_MIMEType_Client( "application/x-mif",			"mif,mi"),
			new Protocol_HTTP_MIMEType_Client( "application/x-mocha",			"mocha,moc"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msaccess",		"mdb"),
			new Protocol_HTTP_MIMEType_Client( "application/x-mscardfile",		"crd"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msclip",			"clp"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msmediaview",	"m13,m14"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msmetafile",		"wmf"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msmoney",		"mny"),
			new Protocol_HTTP_MIMEType_Client( "application/x-mspublisher",	"pub"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msschedule",		"scd"),
			new Protocol_HTTP_MIMEType_Client( "application/x-msterminal",		"trm"),
			new Protocol_HTTP_MIMEType_Client( "application/x-mswrite",		"wri"),
			new Protocol_HTTP_MIMEType_Client( "application/x-NET-Install",	"ins"),
			new Protocol_HTTP_MIMEType_Client( "application/x-netcdf",			"nc,cdf"),
			new Protocol_HTTP_MIMEType_Client( "application/x-ns-proxy-autoconfig",	"proxy"),
			new Protocol_HTTP_MIMEType_Client( "application/x-pointplus",		"css"),
			new Protocol_HTTP_MIMEType_Client( "application/x-salsa",			"slc"),
			new Protocol_HTTP_MIMEType_Client( "application/x-sh",				"sh"),
			new Protocol_HTTP_MIMEType_Client( "application/x-shar",			"shar"),
			new Protocol_HTTP_MIMEType_Client( "application/x-sprite",			"spr,sprite"),
			new Protocol_HTTP_MIMEType_Client( "application/x-tar",			"tar"),
			new Protocol_HTTP_MIMEType_Client( "application/x-tcl",			"tcl"),
			new Protocol_HTTP_MIMEType_Client( "application/x-perl",			"pl"),
			new Protocol_HTTP_MIMEType_Client( "application/x-tex",			"tex"),
			new Protocol_HTTP_MIMEType_Client( "application/x-texinfo",		"texinfo,texi"),
			new Protocol_HTTP_MIMEType_Client( "application/x-timbuktu",		"tbp"),
			new Protocol_HTTP_MIMEType_Client( "application/x-tkined",			"tki,tkined"),
			new Protocol_HTTP_MIMEType_Client( "application/x-troff-man",		"man"),
			new Protocol_HTTP_MIMEType_Client( "application/x-troff-me",		"me"),
			new Protocol_HTTP_MIMEType_Client( "application/x-troff-ms",		"ms"),
			new Protocol_HTTP_MIMEType_Client( "application/x-troff",          "t,tr,roff"),
			new Protocol_HTTP_MIMEType_Client( "application/x-wais-source",  "src"),
			new Protocol_HTTP_MIMEType_Client( "application/zip",              "zip"),
			new Protocol_HTTP_MIMEType_Client( "audio/basic", "au,snd" ),
			new Protocol_HTTP_MIMEType_Client( "audio/echospeech",      "es,esl"),
			new Protocol_HTTP_MIMEType_Client( "audio/midi",                 "midi,mid"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-aiff",               "aif,aiff,aifc"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-midi",               "midi,mid"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-wav",                "wav"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-pn-realaudio",       "ra,ram"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-pac",                "pac"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-epac",               "pae"),
			new Protocol_HTTP_MIMEType_Client( "audio/x-liveaudio",          "lam"),
			new Protocol_HTTP_MIMEType_Client( "image/fif",                  "fif"),		
			new Protocol_HTTP_MIMEType_Client( "image/gif",                  "gif"),
			new Protocol_HTTP_MIMEType_Client( "image/ief",                  "ief"),
			new Protocol_HTTP_MIMEType_Client( "image/ifs",                  "ifs"),
			new Protocol_HTTP_MIMEType_Client( "image/jpeg",                 "jpeg,jpg,jpe,jfif,pjpeg,pjp"),
			new Protocol_HTTP_MIMEType_Client( "image/png",                  "png"),
			new Protocol_HTTP_MIMEType_Client( "image/tiff",                 "tiff,tif"),
			new Protocol_HTTP_MIMEType_Client( "image/vnd",                  "dwg,svf"),
			new Protocol_HTTP_MIMEType_Client( "image/wavelet",              "wi"),
			new Protocol_HTTP_MIMEType_Client( "image/bmp",                  "bmp"),
			new Protocol_HTTP_MIMEType_Client( "image/x-photo-cd",           "pcd"),
			new Protocol_HTTP_MIMEType_Client( "image/x-cmu-raster",         "ras"),
			new Protocol_HTTP_MIMEType_Client( "image/x-portable-anymap",    "pnm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-portable-bitmap",    "pbm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-portable-graymap",   "pgm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-portable-pixmap",    "ppm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-rgb",                "rgb"),
			new Protocol_HTTP_MIMEType_Client( "image/x-xbitmap",            "xbm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-xpixmap",            "xpm"),
			new Protocol_HTTP_MIMEType_Client( "image/x-xwindowdump",        "xwd"),
			new Protocol_HTTP_MIMEType_Client( "text/html",                  "htm,html"),
			new Protocol_HTTP_MIMEType_Client( "text/plain",                 "txt"),
			new Protocol_HTTP_MIMEType_Client( "text/richtext",              "rtx"),
			new Protocol_HTTP_MIMEType_Client( "text/tab-separated-values",  "tsv"),
			new Protocol_HTTP_MIMEType_Client( "text/x-setext",              "etx"),
			new Protocol_HTTP_MIMEType_Client( "text/x-speech",              "talk"),
			new Protocol_HTTP_MIMEType_Client( "video/isivideo",             "fvi"),
			new Protocol_HTTP_MIMEType_Client( "video/mpeg",                 "mpeg,mpg,mpe,mpv,vbs,mpegv"),
			new Protocol_HTTP_MIMEType_Client( "video/x-mpeg2",              "mpv2,mp2v"),
			new Protocol_HTTP_MIMEType_Client( "video/msvideo",              "avi"),		
			new Protocol_HTTP_MIMEType_Client( "video/quicktime",            "qt,mov,moov"),
			new Protocol_HTTP_MIMEType_Client( "video/vivo",                 "viv,vivo"),
			new Protocol_HTTP_MIMEType_Client( "video/wavelet",              "wv"),
			new Protocol_HTTP_MIMEType_Client( "video/x-msvideo",            "avi"),
			new Protocol_HTTP_MIMEType_Client( "video/x-sgi-movie",          "movie"),
			new Protocol_HTTP_MIMEType_Client( "x-world/x-svr",              "svr"),
			new Protocol_HTTP_MIMEType_Client( "x-world/x-vrml",             "wrl"),
			new Protocol_HTTP_MIMEType_Client( "x-world/x-vrt",              "vrt"),
			new Protocol_HTTP_MIMEType_Client( "x-conference/x-cooltalk",    "ice"),
			new Protocol_HTTP_MIMEType_Client( "magnus-internal/imagemap",   "map"),
			new Protocol_HTTP_MIMEType_Client( "magnus-internal/parsed-html","shtml"),

			new Protocol_HTTP_MIMEType_Client( "application/x-x509-ca-cert",		"cacert" ),
			new Protocol_HTTP_MIMEType_Client( "application/x-x509-server-cert",	"scert" ),
			new Protocol_HTTP_MIMEType_Client( "application/x-x509-user-cert",		"ucert" ),
			new Protocol_HTTP_MIMEType_Client( "application/x-x509-email-cert",	"ecert" )
	};

	/**
	 * Largest table, roughly sorted by type, which adds types such as audio/mpeg, text/css and
	 * text/xml that the other two lack. Here "css" is listed under both application/x-pointplus
	 * and text/css, and "rtf" under both application/rtf and text/rtf. Where a type also appears
	 * in the default table, its extension list can differ in order or content; for example
	 * text/plain is "asc,txt" here and "txt" there.
	 */
	private static final Protocol_HTTP_MIMEType_Client[] G_phttpMTFull = 
	{
				new Protocol_HTTP_MIMEType_Client( "application/andrew-inset", 	"ez"),
            new Protocol_HTTP_MIMEType_Client( "application/astound", 		"asd,asn"),
            new Protocol_HTTP_MIMEType_Client( "application/fastman", 		"lcc"),
            new Protocol_HTTP_MIMEType_Client( "application/java-archive", 	"jar"),
            new Protocol_HTTP_MIMEType_Client( "application/java-serialized-object","ser"),
            new Protocol_HTTP_MIMEType_Client( "application/java-vm", 		"class"),
            new Protocol_HTTP_MIMEType_Client( "application/mac-binhex40", 	"hqx"),
            new Protocol_HTTP_MIMEType_Client( "application/mac-compactpro", 	"cpt"),
            new Protocol_HTTP_MIMEType_Client( "application/mbedlet", 		"mbd"),
            new Protocol_HTTP_MIMEType_Client( "application/msword", 		"doc"),
            new Protocol_HTTP_MIMEType_Client( "application/octet-stream", 	"bin,dms,lha,lzh,exe,class,so,dll,nlm"),
            new Protocol_HTTP_MIMEType_Client( "application/oda", 		"oda"),
            new Protocol_HTTP_MIMEType_Client( "application/pdf", 		"pdf"),
            new Protocol_HTTP_MIMEType_Client( "application/postscript", 	"ai,eps,ps"),
            new Protocol_HTTP_MIMEType_Client( "application/rtf", 		"rtf"),
            new Protocol_HTTP_MIMEType_Client( "application/smil", 		"smi,smil"),
            new Protocol_HTTP_MIMEType_Client( "application/studiom", 		"smp"),
            new Protocol_HTTP_MIMEType_Client( "application/timbuktu", 		"tbt"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.mif", 		"mif"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-excel", 	"xls,xlw,xla,xlc,xlm,xlt"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-powerpoint", 	"ppt,pps,pot"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.ms-project", 	"mpp"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.wap.wbxml", 	"wbxml"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.wap.wmlc", 	"wmlc"),
            new Protocol_HTTP_MIMEType_Client( "application/vnd.wap.wmlscriptc", 	"wmlsc"),
            new Protocol_HTTP_MIMEType_Client( "application/winhlp", 		"hlp"),
            new Protocol_HTTP_MIMEType_Client( "application/x-asap", 		"asp"),
            new Protocol_HTTP_MIMEType_Client( "application/x-bcpio", 		"bcpio"),
            new Protocol_HTTP_MIMEType_Client( "application/x-cdlink", 		"vcd"),
            new Protocol_HTTP_MIMEType_Client( "application/x-chess-pgn", 	"pgn"),
            new Protocol_HTTP_MIMEType_Client( "application/x-compress", 		"z"),
            new Protocol_HTTP_MIMEType_Client( "application/x-cpio", 		"cpio"),
            new Protocol_HTTP_MIMEType_Client( "application/x-csh", 		"csh"),
            new Protocol_HTTP_MIMEType_Client( "application/x-director", 	"dcr,dir,dxr"),
            new Protocol_HTTP_MIMEType_Client( "application/x-dot", 		"dot"),
            new Protocol_HTTP_MIMEType_Client( "application/x-dvi", 		"dvi"),
            new Protocol_HTTP_MIMEType_Client( "application/x-earthtime", 	"etc"),
            new Protocol_HTTP_MIMEType_Client( "application/x-envoy", 		"evy"),
            new Protocol_HTTP_MIMEType_Client( "application/x-excel", 		"xls,xlc,xll,xlm,xlw"),
            new Protocol_HTTP_MIMEType_Client( "application/x-futuresplash",	"spl"),
            new Protocol_HTTP_MIMEType_Client( "application/x-gtar", 		"gtar"),
            new Protocol_HTTP_MIMEType_Client( "application/x-gzip", 		"gz"),
            new Protocol_HTTP_MIMEType_Client( "application/x-hdf", 		"hdf"),
            new Protocol_HTTP_MIMEType_Client( "application/x-javascript", 	"js"),
            new Protocol_HTTP_MIMEType_Client( "application/x-javascript-config","jsc"),
            new Protocol_HTTP_MIMEType_Client( "application/x-koan", 		"skp,skd,skt,skm"),
            new Protocol_HTTP_MIMEType_Client( "application/x-latex", 		"latex"),
            new Protocol_HTTP_MIMEType_Client( "application/x-maker", 		"fm"),
            new Protocol_HTTP_MIMEType_Client( "application/x-mif", 		"mif,mi"),
            new Protocol_HTTP_MIMEType_Client( "application/x-mocha", 		"mocha,moc"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msaccess", 	"mdb"),
            new Protocol_HTTP_MIMEType_Client( "application/x-mscardfile", 	"crd"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msclip", 		"clp"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msmediaview", 	"m13,m14"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msmetafile", 	"wmf"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msmoney", 	"mny"),
            new Protocol_HTTP_MIMEType_Client( "application/x-mspublisher", 	"pub"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msschedule", 	"scd"),
            new Protocol_HTTP_MIMEType_Client( "application/x-msterminal", 	"trm"),
            new Protocol_HTTP_MIMEType_Client( "application/x-mswrite", 	"wri"),
            new Protocol_HTTP_MIMEType_Client( "application/x-netcdf", 		"nc,cdf"),
            new Protocol_HTTP_MIMEType_Client( "application/x-NET-Install", 	"ins"),
            new Protocol_HTTP_MIMEType_Client( "application/x-ns-proxy-autoconfig","proxy"),
            new Protocol_HTTP_MIMEType_Client( "application/x-perl", 		"pl"),
            new Protocol_HTTP_MIMEType_Client( "application/x-pointplus", 	"css"),
            new Protocol_HTTP_MIMEType_Client( "application/x-salsa", 		"slc"),
            new Protocol_HTTP_MIMEType_Client( "application/x-sh", 		"sh"),
            new Protocol_HTTP_MIMEType_Client( "application/x-shar", 		"shar"),
            new Protocol_HTTP_MIMEType_Client( "application/x-shockwave-flash", 	"swf"),
            new Protocol_HTTP_MIMEType_Client( "application/x-sprite", 		"spr,sprite"),
            new Protocol_HTTP_MIMEType_Client( "application/x-stuffit", 		"sit"),
            new Protocol_HTTP_MIMEType_Client( "application/x-sv4cpio", 	"sv4cpio"),
            new Protocol_HTTP_MIMEType_Client( "application/x-sv4crc", 		"sv4crc"),
            new Protocol_HTTP_MIMEType_Client( "application/x-tar", 		"tar"),
            new Protocol_HTTP_MIMEType_Client( "application/x-tcl", 		"tcl"),
            new Protocol_HTTP_MIMEType_Client( "application/x-tex", 		"tex"),
            new Protocol_HTTP_MIMEType_Client( "application/x-texinfo", 	"texinfo,texi"),
            new Protocol_HTTP_MIMEType_Client( "application/x-timbuktu", 	"tbp"),
            new Protocol_HTTP_MIMEType_Client( "application/x-tkined", 		"tki,tkined"),
            new Protocol_HTTP_MIMEType_Client( "application/x-troff", 		"t,tr,roff"),
            new Protocol_HTTP_MIMEType_Client( "application/x-troff-man", 	"man"),
            new Protocol_HTTP_MIMEType_Client( "application/x-troff-me", 	"me"),
            new Protocol_HTTP_MIMEType_Client( "application/x-troff-ms", 	"ms"),
            new Protocol_HTTP_MIMEType_Client( "application/x-ustar", 		"ustar"),
            new Protocol_HTTP_MIMEType_Client( "application/x-uuencode", 	"uu,uue"),
            new Protocol_HTTP_MIMEType_Client( "application/x-wais-source",  "src"),
            new Protocol_HTTP_MIMEType_Client( "application/x-x509-ca-cert", "cacert"),
            new Protocol_HTTP_MIMEType_Client( "application/x-x509-server-cert","scert"),
            new Protocol_HTTP_MIMEType_Client( "application/x-x509-user-cert",	"ucert"),
            new Protocol_HTTP_MIMEType_Client( "application/x-x509-email-cert", 	"ecert"),
            new Protocol_HTTP_MIMEType_Client( "application/xhtml+xml", 	"xhtml,xht"),
            new Protocol_HTTP_MIMEType_Client( "application/zip", 		"zip"),
            new Protocol_HTTP_MIMEType_Client( "audio/basic", 			"au,snd"),
            new Protocol_HTTP_MIMEType_Client( "audio/echospeech", 		"es,esl"),
            new Protocol_HTTP_MIMEType_Client( "audio/midi", 			"mid,midi,kar"),
            new Protocol_HTTP_MIMEType_Client( "audio/mpeg", 			"mpga,mp2,mp3"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-aiff", 			"aif,aiff,aifc"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-epac", 			"pae"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-liveaudio", 		 	"lam"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-midi", 				"midi,mid"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-mpegurl", 			"m3u"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-pac", 				"pac"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-pn-realaudio", 			"ram,rm,ra"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-pn-realaudio-plugin", 	"rpm"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-realaudio", 				"ra"),
            new Protocol_HTTP_MIMEType_Client( "audio/x-wav", 					"wav"),
            new Protocol_HTTP_MIMEType_Client( "chemical/x-pdb", 			"pdb"),
            new Protocol_HTTP_MIMEType_Client( "chemical/x-xyz", 			"xyz"),
            new Protocol_HTTP_MIMEType_Client( "image/bmp", 				"bmp"),
            new Protocol_HTTP_MIMEType_Client( "image/fif", 				"fif"),
            new Protocol_HTTP_MIMEType_Client( "image/gif", 				"gif"),
            new Protocol_HTTP_MIMEType_Client( "image/ief", 				"ief"),
            new Protocol_HTTP_MIMEType_Client( "image/jpeg", 				"jpeg,jpg,jpe,jfif,pjpeg,pjp"),
            new Protocol_HTTP_MIMEType_Client( "image/png", 				"png"),
            new Protocol_HTTP_MIMEType_Client( "image/tiff", 				"tiff,tif"),
            new Protocol_HTTP_MIMEType_Client( "image/vnd", 				"dwg,svf"),
            new Protocol_HTTP_MIMEType_Client( "image/vnd.djvu", 			"djvu,djv"),
            new Protocol_HTTP_MIMEType_Client( "image/vnd.wap.wbmp", 			"wbmp"),
            new Protocol_HTTP_MIMEType_Client( "image/wavelet", 			"wi"),
            new Protocol_HTTP_MIMEType_Client( "image/x-cmu-raster", 			"ras"),
            new Protocol_HTTP_MIMEType_Client( "image/x-photo-cd", 			"pcd"),
            new Protocol_HTTP_MIMEType_Client( "image/x-portable-anymap", 		"pnm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-portable-bitmap", 		"pbm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-portable-graymap", 		"pgm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-portable-pixmap", 		"ppm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-rgb", 				"rgb"),
            new Protocol_HTTP_MIMEType_Client( "image/x-xbitmap", 			"xbm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-xpixmap", 			"xpm"),
            new Protocol_HTTP_MIMEType_Client( "image/x-xwindowdump", 		"xwd"),
            new Protocol_HTTP_MIMEType_Client( "model/iges", 				"igs,iges"),
            new Protocol_HTTP_MIMEType_Client( "model/mesh", 				"msh,mesh,silo"),
            new Protocol_HTTP_MIMEType_Client( "model/vrml", 				"wrl,vrml"),
            new Protocol_HTTP_MIMEType_Client( "text/css", 				"css"),
            new Protocol_HTTP_MIMEType_Client( "text/html", 				"html,htm"),
            new Protocol_HTTP_MIMEType_Client( "text/plain", 				"asc,txt"),
            new Protocol_HTTP_MIMEType_Client( "text/richtext", 			"rtx"),
            new Protocol_HTTP_MIMEType_Client( "text/rtf", 				"rtf"),
            new Protocol_HTTP_MIMEType_Client( "text/sgml", 				"sgml,sgm"),
            new Protocol_HTTP_MIMEType_Client( "text/tab-separated-values", 	"tsv"),
            new Protocol_HTTP_MIMEType_Client( "text/vnd.wap.wml", 			"wml"),
            new Protocol_HTTP_MIMEType_Client( "text/vnd.wap.wmlscript", 		"wmls"),
            new Protocol_HTTP_MIMEType_Client( "text/x-setext", 			"etx"),
            new Protocol_HTTP_MIMEType_Client( "text/x-speech", 			"talk"),
            new Protocol_HTTP_MIMEType_Client( "text/xml", 				"xml,xsl"),
            new Protocol_HTTP_MIMEType_Client( "video/isivideo", 			"fvi"),	
            new Protocol_HTTP_MIMEType_Client( "video/mpeg", 			"mpeg,mpg,mpe,mpv,vbs,mpegv"),
            new Protocol_HTTP_MIMEType_Client( "video/msvideo", 			"avi"),
            new Protocol_HTTP_MIMEType_Client( "video/quicktime", 			"qt,mov"),
            new Protocol_HTTP_MIMEType_Client( "video/vnd.mpegurl", 			"mxu"),
            new Protocol_HTTP_MIMEType_Client( "video/x-mpeg2", 			"mpv2,mp2v"),
            new Protocol_HTTP_MIMEType_Client( "video/x-msvideo", 			"avi"),
            new Protocol_HTTP_MIMEType_Client( "video/x-sgi-movie", 		"movie"),
            new Protocol_HTTP_MIMEType_Client( "x-conference/x-cooltalk", 	"ice"),
            new Protocol_HTTP_MIMEType_Client( "x-world/x-svr", 			"svr"),
            new Protocol_HTTP_MIMEType_Client( "x-world/x-vrml", 			"wrl"),
            new Protocol_HTTP_MIMEType_Client( "x-world/x-vrt", 			"vrt")
	};

	/**
	 * Comment block written at the top of the file by initFile, with each line ended by CRLF. The
	 * last line is the column heading: "# MIME type" is 11 characters, and with 8-wide tab stops
	 * its four tabs move to columns 16, 24, 32 and 40. "Extension" therefore starts at column 40,
	 * the same column that addMimeType pads to.
	 */
	private static final String MIMETYPE_HEADER =

"# This is a comment. I love comments.\r\n" +
"\r\n" +
"# This file controls what Internet media types are sent to the client for\r\n" +
"# given file extension(s).  Sending the correct media type to the client\r\n" +
"# is important so they know how to handle the content of the file.\r\n" +
"# Extra types can either be added here or by using an AddType directive\r\n" +
"# in your config files. For more information about Internet media types,\r\n" +
"# please read RFC 2045, 2046, 2047, 2048, and 2077.  The Internet media type\r\n" +
"# registry is at <http://www.iana.org/assignments/media-types/>.\r\n" +
"\r\n" +
"# MIME type\t\t\t\tExtension\r\n";

	/**
	 * Only hands the two tag strings to the superclass; this class keeps no state of its own
	 * beyond the static tables.
	 */
	public TagFileManagerHTTP_MIME_TYPES( String TagBeg, String TagEnd )
	{
		super( TagBeg, TagEnd );

	}

	/**
	 * Builds the skeleton of the MIME type file: the header comment block, then the list tag, then
	 * a write. It adds no type lines itself. Each call appends these lines again, so the result of
	 * calling it twice depends on what modifyACMTextFileScannerBase returns for an existing file.
	 */
	public static void initFile()
	{
		TAPTextFileModifier tapTFM;

		// The return value is discarded, so this call is made only for whatever it does before the
		// modifier is requested on the next step.
		ApplianceTransactionExecuter.getATE();
		
		// Asks for a modifier on the "TagMIMETypes" section. The literal must match
		// TAG_HTTP_MIMETYPES, which holds the same text.
		tapTFM = 	
			ApplianceTransactionExecuter.modifyACMTextFileScannerBase( "TagMIMETypes" );

		// The header goes in first so that it sits above the list tag.
		tapTFM.appendLine( MIMETYPE_HEADER );

		// makeTag builds the tag line from the list name, which equals TAG_HTTP_MIMETYPE_LIST.
		// Type lines written later through addTagDataLine are tied to this tag.
		tapTFM.appendLine( tapTFM.makeTag( "TagMIMETypes_List" ) );
			
		// Nothing appended above is saved until this call, so leaving it out would leave the file
		// without the header and the tag.
		tapTFM.write();
	}

	/**
	 * Returns the shared 8-entry static array itself, not a copy, so storing into one of its slots
	 * changes the list for every later caller.
	 */
	public static Protocol_HTTP_MIMEType_Client[] getMinimumMimeTypeList()
	{
		return G_phttpMTMinimum;
	}

	/**
	 * Returns the shared default array itself; as with the other getters, a change to an element
	 * is seen by all callers.
	 */
	public static Protocol_HTTP_MIMEType_Client[] getDefaultMimeTypeList()
	{
		return G_phttpMTDefault;
	}

	/**
	 * Returns the shared full array itself, with the same sharing as the other two getters.
	 */
	public static Protocol_HTTP_MIMEType_Client[] getFullMimeTypeList()
	{
		return G_phttpMTFull;
	}

	/**
	 * Adds one line of the form type, tabs, extensions. Nothing is added when Ext is null or
	 * blank, or when bEmpty is true. Type must not be null, because its length is read once the
	 * two early checks are passed. Ext is trimmed only for the blank check, so it is written
	 * exactly as given, with any leading or trailing spaces kept.
	 */
	public void addMimeType( String Type, String Ext, boolean bEmpty )
	{
		String Tabs;
		int i, nLen;

		// The null test comes first so that trim is never called on null. A string of only spaces
		// counts as blank: "   " trims to length 0 and adds no line.
		if( null == Ext
			|| 0 == Ext.trim().length() )
		{
			return;
		}

		// With bEmpty true the method returns before anything is formatted or added, even when Ext
		// holds text.
		if (true == bEmpty)
		{		
			return;
		}


		// pad with tabs so the extension column lines up
		nLen = Type.length();

		// nLen becomes the number of whole 8-character blocks in the type. For "text/html" (9
		// characters) it is 1; for "application/x-x509-server-cert" (30 characters) it is 3; for
		// "application/java-serialized-object" (34 characters) it is 4.
		nLen /= 8;

		// The first tab is always present, so the type and the extensions are never run together,
		// even for a type of 32 or more characters.
		Tabs = "\t";

		// The loop adds 4 - nLen more tabs when nLen is below 4, making 5 - nLen tabs in all. For
		// "text/html", nLen is 1, so 3 more tabs are added and the total is 4. With 8-wide stops
		// the cursor then moves from column 9 to 16, 24, 32 and 40, the same column as "Extension"
		// in the header. A type of 32 or more characters gets the single tab only, so its
		// extensions begin at the next stop after the type rather than at column 40.
		for( i = nLen; i < 4; i++ )
		{
			Tabs += "\t";
		}
		

		// The line passes through addTagDataLine from the superclass, which places it under the
		// current tag. For example, "text/html" with "htm,html" becomes "text/html", four tabs,
		// then "htm,html".
		addTagDataLine( Type + Tabs + Ext );

		return;

	}

}
