// Splits a file system path as the object selector returns it (the volume object's name, then the path inside the
// volume: "vol1.org\this\that"), as com.novell.emframe.dev.ParseFileSystemString does; the create-user and user
// environment pages call these when a home directory is picked.
function getVolumeObject(pathName)          // the volume object's name
{
   var index = pathName.indexOf("\\");
   return (index < 0) ? pathName : pathName.substring(0, index);
}

function getFileSystemPath(pathName)        // the path inside the volume without a leading backslash; "" for the root
{
   var index = pathName.indexOf("\\");
   return (index < 0) ? "" : pathName.substring(index + 1).replace(/^\\+/, "");
}
