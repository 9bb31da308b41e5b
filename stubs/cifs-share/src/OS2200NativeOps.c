/*
 * STAND-IN for the Windows library OS2200NativeOps (JNI methods of com.fenrenix.tde.core.OS2200NativeOps), which
 * connects the host's file share \\host\share through the Windows network client. Here a share is a folder below
 * the local folder named by the environment variable OS2200_CIFS_ROOT: \\host\share is $OS2200_CIFS_ROOT/host/share.
 * Connecting checks that the folder exists (else 67, the network name is not found) and, when OS2200_CIFS_USERS
 * lists user/password pairs (separated by commas), the user (without its "host\" domain) and password (else 86).
 * Connections are kept in $OS2200_CIFS_ROOT/.net-use, a line "\\host\share user" each, where the stand-in of the
 * `net` command (bin/net) also looks; another user name for a host already connected gives 1219. Return values
 * and messages are those of the Windows calls.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

#define BAD_NET_NAME 67
#define BAD_PASSWORD 86
#define SESSION_CREDENTIAL_CONFLICT 1219
#define NOT_CONNECTED 2250

static const char *message(long code) {
	switch (code) {
	case 0: return "The operation completed successfully.";
	case 53: return "The network path was not found.";
	case BAD_NET_NAME: return "The network name cannot be found.";
	case BAD_PASSWORD: return "The specified network password is not correct.";
	case SESSION_CREDENTIAL_CONFLICT: return "Multiple connections to a server or shared resource by the same user, "
		"using more than one user name, are not allowed. Disconnect all previous connections to the server or "
		"shared resource and try again.";
	case NOT_CONNECTED: return "The network connection could not be found.";
	default: return "Unknown error.";
	}
}

static char *copy(JNIEnv *env, jstring s) {
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	char *c = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return c;
}

/* the host of "\\host\share" (a copy), and the folder of the share in *dir (a copy) */
static char *split(const char *unc, char **dir) {
	const char *root = getenv("OS2200_CIFS_ROOT");
	while (*unc == '\\') unc++;
	*dir = malloc(strlen(root ? root : "") + strlen(unc) + 2);
	sprintf(*dir, "%s/%s", root ? root : "", unc);
	for (char *p = *dir; *p; p++) if (*p == '\\') *p = '/';
	char *host = strdup(unc);
	char *end = strchr(host, '\\');
	if (end) *end = 0;
	return host;
}

static int registered(const char *user, const char *password) {
	const char *users = getenv("OS2200_CIFS_USERS");
	if (users == NULL || *users == 0) return 1;
	char *list = strdup(users), *save = NULL;
	int found = 0;
	for (char *pair = strtok_r(list, ",", &save); pair && !found; pair = strtok_r(NULL, ",", &save)) {
		char *slash = strchr(pair, '/');
		if (slash && (size_t) (slash - pair) == strlen(user) && !strncasecmp(pair, user, slash - pair)
				&& !strcmp(slash + 1, password))
			found = 1;
	}
	free(list);
	return found;
}

/* rewrites .net-use: drops the line of unc (remove), or adds unc with user; returns the status */
static long use(const char *unc, const char *user, int remove) {
	char path[4096], line[4096], text[65536] = "", *dir;
	char *host = split(unc, &dir);
	snprintf(path, sizeof path, "%s/.net-use", getenv("OS2200_CIFS_ROOT") ? getenv("OS2200_CIFS_ROOT") : ".");
	long status = remove ? NOT_CONNECTED : 0;
	int known = 0;
	FILE *f = fopen(path, "r");
	while (f && fgets(line, sizeof line, f)) {
		char lunc[2048], luser[2048], *ldir;
		if (sscanf(line, "%2047s %2047s", lunc, luser) != 2) continue;
		char *lhost = split(lunc, &ldir);
		if (!strcasecmp(lunc, unc) && remove)
			status = 0;
		else {
			if (!remove && !strcasecmp(lhost, host) && strcasecmp(luser, user)) status = SESSION_CREDENTIAL_CONFLICT;
			known |= !strcasecmp(lunc, unc);
			strncat(text, line, sizeof text - strlen(text) - 1);
		}
		free(lhost);
		free(ldir);
	}
	if (f) fclose(f);
	if (status == 0 && !(known && !remove)) {
		if (!remove) snprintf(text + strlen(text), sizeof text - strlen(text), "%s %s\n", unc, user);
		f = fopen(path, "w");
		if (f) { fputs(text, f); fclose(f); }
	}
	free(host);
	free(dir);
	return status;
}

JNIEXPORT jlong JNICALL Java_com_fenrenix_tde_core_OS2200NativeOps_connectCIFSNative(JNIEnv *env, jobject self,
		jstring dirname, jstring userid, jstring password) {
	char *unc = copy(env, dirname), *user = copy(env, userid), *pass = copy(env, password), *dir;
	char *name = strrchr(user, '\\') ? strrchr(user, '\\') + 1 : user;
	free(split(unc, &dir));
	struct stat st;
	long status = getenv("OS2200_CIFS_ROOT") == NULL || stat(dir, &st) || !S_ISDIR(st.st_mode) ? BAD_NET_NAME
			: !registered(name, pass) ? BAD_PASSWORD : use(unc, name, 0);
	free(unc); free(user); free(pass); free(dir);
	return status;
}

JNIEXPORT jlong JNICALL Java_com_fenrenix_tde_core_OS2200NativeOps_disconnectCIFSNative(JNIEnv *env, jobject self,
		jstring dirname) {
	char *unc = copy(env, dirname);
	long status = use(unc, "", 1);
	free(unc);
	return status;
}

JNIEXPORT jstring JNICALL Java_com_fenrenix_tde_core_OS2200NativeOps_getErrorMessage(JNIEnv *env, jobject self,
		jlong code) {
	return (*env)->NewStringUTF(env, message((long) code));
}

JNIEXPORT jbyteArray JNICALL Java_com_fenrenix_tde_core_OS2200NativeOps_getErrorMessageChar(JNIEnv *env,
		jobject self, jlong code) {
	const char *text = message((long) code);
	jbyteArray bytes = (*env)->NewByteArray(env, strlen(text));
	(*env)->SetByteArrayRegion(env, bytes, 0, strlen(text), (const jbyte *) text);
	return bytes;
}
