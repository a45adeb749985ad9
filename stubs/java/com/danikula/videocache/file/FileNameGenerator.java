// Stand-in for AndroidVideoCache's com.danikula.videocache.file.FileNameGenerator (com.danikula:videocache,
// not served): names the cache file of a url.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
