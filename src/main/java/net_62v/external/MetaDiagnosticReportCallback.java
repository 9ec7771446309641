/*
 * Receives the finished report file, or the error that stopped its creation.
 */
package net_62v.external;

import java.io.File;

public interface MetaDiagnosticReportCallback {
    void OnComplete(File reportFile);
    void OnFailure(Throwable error);
}
