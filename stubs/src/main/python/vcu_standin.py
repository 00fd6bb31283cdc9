#!/usr/bin/python3
"""Stand-in for the server's volume copy utility (outside code) at the other end of WelraFen's
command file (066_welrafen, VCUFileAccess).

On the server the command file <admin root>/Manage_NSS/manage.cmd is a virtual file: a request
written into it is answered by the reply read back from the same open file. This stand-in gives
the same file through FUSE and answers the requests about this machine:

  SERVER_ROOT/volumes/<VOL>/       traditional volumes (folders)
  SERVER_ROOT/pools/<POOL>/<VOL>/  pools and their NSS volumes (folders)

A copy (vcu request with vcuParameter) copies SERVER_ROOT/volumes/<VOL> into
SERVER_ROOT/pools/<POOL>/<VOL> file by file in a thread: stage 0 asks to go on, stage 1 reports
every file, stage 2 reports the end (with /d it asks to delete the old volume), stage 3 ends the
run. /r restores SERVER_ROOT/pools/*/<VOL> into SERVER_ROOT/volumes/<DEST>. Without /l a log is
written to SERVER_ROOT/vcu.log. vcuAbort stops the copy.

Usage: /usr/bin/python3 vcu_standin.py MOUNT_POINT SERVER_ROOT   (runs in the foreground;
needs /dev/fuse and the Debian packages fuse and python3-fusepy; fusermount -u MOUNT_POINT ends it)
"""
import errno
import os
import re
import shutil
import stat
import sys
import threading
import time

from fusepy import FUSE, FuseOSError, Operations

DIR = 'Manage_NSS'
CMD = 'manage.cmd'


def esc(s):
    return str(s).replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')


def tag(name, value):
    return '<%s>%s</%s>' % (name, esc(value), name)


def ok():
    return '<result value="0"><description>success</description></result>'


def fail(msg):
    return '<result value="-1"><description>%s</description></result>' % esc(msg)


def tree_count(path):
    n = 0
    for _, dirs, files in os.walk(path):
        n += len(dirs) + len(files)
    return n


def tree_size(path):
    total = 0
    for d, _, files in os.walk(path):
        for f in files:
            try:
                total += os.lstat(os.path.join(d, f)).st_size
            except OSError:
                pass
    return total


class Copy:
    """One run of the copy utility, driven by the requests of the command file."""

    def __init__(self, root, src, dst, switches, log):
        self.root, self.src, self.dst, self.switches, self.log = root, src, dst, switches, log
        self.events = []          # status replies not read yet; stage 1 ones are merged
        self.lock = threading.Lock()
        self.waiting = None       # what an answer decides: 'start' or 'delete'
        self.abort = False
        self.finished = False
        self.dirs = self.files = self.errors = 0
        self.post(0, 'Copy %s to %s? ' % (src, dst), waiting=True)
        self.waiting = 'start'

    def post(self, stage, msg=None, err=False, waiting=False, **file_info):
        with self.lock:
            ev = dict(stage=stage, msg=msg, err=err, waiting=waiting, **file_info)
            self.finished = stage >= 3
            if stage == 1 and self.events and self.events[-1]['stage'] == 1:
                self.events[-1] = ev
            else:
                self.events.append(ev)
        if msg and self.log:
            with open(self.log, 'a') as f:
                f.write(time.strftime('%Y-%m-%d %H:%M:%S ') + msg.strip() + '\n')

    def status(self):
        with self.lock:
            ev = self.events.pop(0) if self.events else None
        if ev is None:
            return tag('vcuInfoNew', 'FALSE')
        out = tag('vcuInfoNew', 'TRUE') + tag('vcuCopyStage', ev['stage'])
        if ev['stage'] == 1:
            out += (tag('fileName', ev['name']) + tag('parent', ev['parent']) +
                    tag('vcuDirDepth', ev['depth']) + tag('fileSize', ev['size']) +
                    tag('vcuMovedDir', '{:,}'.format(self.dirs)) +
                    tag('vcuMovedFile', '{:,}'.format(self.files)) +
                    tag('vcuErrors', self.errors))
        else:
            out += (tag('vcuMessage', ev['msg']) + tag('vcuIsErrMsg', 'TRUE' if ev['err'] else 'FALSE') +
                    tag('vcuWaiting', 'TRUE' if ev['waiting'] else 'FALSE'))
        return out

    def answer(self, yes):
        what, self.waiting = self.waiting, None
        if what == 'start':
            if yes:
                threading.Thread(target=self.run, daemon=True).start()
            else:
                self.post(3, 'Copy cancelled.')
        elif what == 'delete':
            if yes:
                shutil.rmtree(self.src, ignore_errors=True)
                self.post(3, 'Old volume %s deleted. Copy finished.' % self.src)
            else:
                self.post(3, 'Copy finished; old volume %s kept.' % self.src)
        else:
            raise ValueError('nothing is waiting for an answer')

    def run(self):
        os.makedirs(self.dst, exist_ok=True)
        base_depth = self.src.rstrip('/').count('/')
        for d, dirs, files in os.walk(self.src):
            rel = os.path.relpath(d, self.src)
            target = os.path.normpath(os.path.join(self.dst, rel))
            if rel != '.':
                os.makedirs(target, exist_ok=True)
                self.dirs += 1
            for f in sorted(files):
                if self.abort:
                    self.post(3, 'Copy aborted: %d files in %d directories copied.' % (self.files, self.dirs))
                    return
                s = os.path.join(d, f)
                try:
                    shutil.copy2(s, os.path.join(target, f))
                    self.files += 1
                    size = os.lstat(s).st_size
                except OSError as e:
                    self.errors += 1
                    size = 0
                    self.post(2, 'Error copying %s: %s' % (s, e.strerror), err=True)
                self.post(1, name=f, parent=d, depth=d.rstrip('/').count('/') - base_depth,
                          size='{:,}'.format(size))
                time.sleep(float(os.environ.get('VCU_FILE_DELAY', '0.2')))
        done = 'Copied %d files in %d directories to %s with %d errors.' % (
            self.files, self.dirs, self.dst, self.errors)
        if '/d' in self.switches.split():
            self.post(2, done + ' Delete the old volume %s? ' % self.src, waiting=True)
            self.waiting = 'delete'
        else:
            self.post(2, done)
            self.post(3, 'Copy finished.')


class Server:
    def __init__(self, root):
        self.root = root
        self.copy = None

    def volumes(self):
        vols = []
        vdir = os.path.join(self.root, 'volumes')
        for v in sorted(os.listdir(vdir)) if os.path.isdir(vdir) else []:
            vols.append((v, 'TRADITIONAL', os.path.join(vdir, v)))
        for p in self.pools():
            pdir = os.path.join(self.root, 'pools', p)
            for v in sorted(os.listdir(pdir)):
                if os.path.isdir(os.path.join(pdir, v)):
                    vols.append((v, 'NSS', os.path.join(pdir, v)))
        return vols

    def pools(self):
        pdir = os.path.join(self.root, 'pools')
        return sorted(p for p in os.listdir(pdir) if os.path.isdir(os.path.join(pdir, p))) \
            if os.path.isdir(pdir) else []

    def answer(self, request):
        m = re.search(r'<nssRequest>\s*<(\w+)>(.*?)</\1>\s*</nssRequest>', request, re.S)
        if not m:
            return '<nssReply>%s</nssReply>' % fail('malformed request')
        kind, body = m.group(1), m.group(2)
        try:
            data = getattr(self, 'do_' + kind)(body)
            return '<nssReply><%s>%s%s</%s></nssReply>' % (kind, ok(), data, kind)
        except (ValueError, OSError, AttributeError) as e:
            return '<nssReply><%s>%s</%s></nssReply>' % (kind, fail(str(e)), kind)

    @staticmethod
    def field(body, name):
        m = re.search(r'<%s>(.*?)</%s>' % (name, name), body, re.S)
        return m.group(1).strip() if m else None

    def do_volume(self, body):
        name = self.field(body, 'volumeName')
        if name is None:
            return ''.join('<volumeName type="%s">%s</volumeName>' % (t, esc(v)) for v, t, _ in self.volumes())
        for v, t, path in self.volumes():
            if v == name:
                st = os.statvfs(path)
                out = tag('volumeState', 'ACTIVE')
                if t == 'NSS':
                    out += tag('usedSize', tree_size(path)) + tag('freeableSize', 0)
                else:
                    out += (tag('blockSize', st.f_frsize) + tag('numBlocks', st.f_blocks) +
                            tag('freeBytes', st.f_bavail * st.f_frsize))
                return out + tag('totalFiles', tree_count(path)) + tag('deletedFiles', 0)
        raise ValueError('Volume %s not found' % name)

    def do_pool(self, body):
        name = self.field(body, 'poolName')
        if name is None:
            return ''.join('<poolInfo>%s%s</poolInfo>' % (ok(), tag('poolName', p)) for p in self.pools())
        if name not in self.pools():
            raise ValueError('Pool %s not found' % name)
        st = os.statvfs(os.path.join(self.root, 'pools', name))
        size = st.f_blocks * st.f_frsize
        return (tag('poolState', 'ACTIVE') + tag('size', size) +
                tag('usedSize', size - st.f_bavail * st.f_frsize) + tag('freeableSize', 0))

    def do_vcu(self, body):
        if '<vcuParameter>' in body:
            if self.copy is not None and not self.copy.finished:
                raise ValueError('A copy is already running')
            vol, dest = self.field(body, 'volumeName'), self.field(body, 'poolName')
            switches = self.field(body, 'switches') or ''
            if '/r' in switches.split():
                src = next((p for v, t, p in self.volumes() if v == vol and t == 'NSS'), None)
                dst = os.path.join(self.root, 'volumes', dest or '')
            else:
                src = next((p for v, t, p in self.volumes() if v == vol and t == 'TRADITIONAL'), None)
                if dest not in self.pools():
                    raise ValueError('Pool %s not found' % dest)
                dst = os.path.join(self.root, 'pools', dest, vol)
            if src is None:
                raise ValueError('Volume %s not found' % vol)
            log = None if '/l' in switches.split() else os.path.join(self.root, 'vcu.log')
            self.copy = Copy(self.root, src, dst, switches, log)
            return ''
        if self.copy is None:
            raise ValueError('No copy has been started')
        if '<vcuAbort/>' in body:
            self.copy.abort = True
            return ''
        if '<vcuResume>' in body:
            self.copy.answer(self.field(body, 'vcuAnswer') == 'yes')
            return ''
        if '<vcuStatus/>' in body:
            return self.copy.status()
        raise ValueError('Unknown vcu request')


class CommandFileFS(Operations):
    """The admin volume with the one virtual file Manage_NSS/manage.cmd."""

    def __init__(self, server):
        self.server = server
        self.handles = {}
        self.next = 1
        self.mutex = threading.Lock()  # not "lock": that name is the FUSE lock operation
        self.now = time.time()

    def getattr(self, path, fh=None):
        if path in ('/', '/' + DIR):
            return dict(st_mode=stat.S_IFDIR | 0o755, st_nlink=2, st_ctime=self.now, st_mtime=self.now, st_atime=self.now)
        if path == '/%s/%s' % (DIR, CMD):
            return dict(st_mode=stat.S_IFREG | 0o666, st_nlink=1, st_size=0,
                        st_ctime=self.now, st_mtime=self.now, st_atime=self.now)
        raise FuseOSError(errno.ENOENT)

    def readdir(self, path, fh):
        if path == '/':
            return ['.', '..', DIR]
        if path == '/' + DIR:
            return ['.', '..', CMD]
        raise FuseOSError(errno.ENOENT)

    def open(self, path, flags):
        if path != '/%s/%s' % (DIR, CMD):
            raise FuseOSError(errno.ENOENT)
        with self.mutex:
            fh, self.next = self.next, self.next + 1
            self.handles[fh] = {'req': bytearray(), 'reply': None}
        return fh

    def create(self, path, mode, fi=None):
        return self.open(path, 0)

    def truncate(self, path, length, fh=None):
        return 0

    def write(self, path, data, offset, fh):
        h = self.handles[fh]
        if h['reply'] is not None:          # a new request after a reply
            h['req'], h['reply'] = bytearray(), None
        req = h['req']
        if len(req) < offset + len(data):
            req.extend(b' ' * (offset + len(data) - len(req)))
        req[offset:offset + len(data)] = data
        return len(data)

    def read(self, path, size, offset, fh):
        h = self.handles[fh]
        if h['reply'] is None:
            with self.mutex:
                h['reply'] = self.server.answer(h['req'].decode('utf-8', 'replace')).encode('utf-8')
        return h['reply'][offset:offset + size]

    def release(self, path, fh):
        self.handles.pop(fh, None)
        return 0

    def flush(self, path, fh):
        return 0


if __name__ == '__main__':
    if len(sys.argv) != 3:
        sys.exit('usage: vcu_standin.py MOUNT_POINT SERVER_ROOT')
    FUSE(CommandFileFS(Server(os.path.abspath(sys.argv[2]))), sys.argv[1],
         foreground=True, direct_io=True, nothreads=False)
