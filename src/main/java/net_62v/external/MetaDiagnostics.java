/*
 * Static entry points that forward each call unchanged to four helper classes: DiagnosticsCore for
 * sessions, events, failures, thread and exit-history capture, directories and the developer-mode
 * flag; DiagnosticsAttacher for attaching to an Application; ReflectionDumper for framework and
 * bind-state dumps; and ReportBuilder for producing and clearing reports. No state is kept here,
 * so any rules about the order of calls belong to those classes. Two pairs of methods share a
 * target, so callers may use either name when recording failures or events.
 */
package net_62v.external;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;

import unnamed.DiagnosticsAttacher;
import unnamed.DiagnosticsCore;
import unnamed.ReportBuilder;
import unnamed.ReflectionDumper;

public final class MetaDiagnostics {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private MetaDiagnostics() {
    }

    public static void Initialize(Context context) {
        DiagnosticsCore.initialize(context);
    }

    public static void InstallCrashHandler() {
        DiagnosticsCore.installCrashHandler();
    }

    public static void Attach(Application application, boolean rehookIntercepts) {
        DiagnosticsAttacher.attach(application, rehookIntercepts);
    }

    public static String StartSession(String launchTarget) {
        return DiagnosticsCore.startSession(launchTarget);
    }

    public static void RecordFailure(String stage, Throwable error) {
        DiagnosticsCore.recordFailure(stage, error);
    }

    /**
     * Same call as RecordFailure; both names reach DiagnosticsCore.recordFailure with identical
     * arguments.
     */
    public static void Failure(String stage, Throwable error) {
        DiagnosticsCore.recordFailure(stage, error);
    }

    public static void RecordEvent(String stage, String message) {
        DiagnosticsCore.recordEvent(stage, message);
    }

    /**
     * Duplicate of RecordEvent, forwarding the same stage and message to recordEvent.
     */
    public static void Event(String stage, String message) {
        DiagnosticsCore.recordEvent(stage, message);
    }

    public static void BindGuest(String application, String activity) {
        DiagnosticsCore.bindGuest(application, activity);
    }

    public static void Flush() {
        DiagnosticsCore.flush();
    }

    public static void DumpFramework() {
        ReflectionDumper.dumpFramework();
    }

    public static void CaptureBindState(String reason) {
        ReflectionDumper.captureBindState(reason);
    }

    public static void AwaitReflectionDumps() {
        ReflectionDumper.awaitDumps();
    }

    public static void CaptureExitHistory(Context context) {
        DiagnosticsCore.captureExitHistory(context);
    }

    public static void CaptureThreads(String reason) {
        DiagnosticsCore.captureThreads(reason);
    }

    /**
     * Returns the report file directly and lets any IOException from ReportBuilder propagate to
     * the caller, whereas CreateReport hands its outcome to a MetaDiagnosticReportCallback
     * instead.
     */
    public static File CreateReportBlocking(Context context) throws IOException {
        return ReportBuilder.createReportBlocking(context);
    }

    public static void CreateReport(Context context, MetaDiagnosticReportCallback callback) {
        ReportBuilder.createReport(context, callback);
    }

    public static void ClearReports(Context context) {
        ReportBuilder.clearReports(context);
    }

    public static File GetInternalDirectory() {
        return DiagnosticsCore.getInternalDirectory();
    }

    public static File GetPublicDirectory() {
        return DiagnosticsCore.getPublicDirectory();
    }

    /**
     * Reading and writing the developer-mode flag both go through DiagnosticsCore, using the
     * Context the caller supplies.
     */
    public static boolean IsDeveloperModeEnabled(Context context) {
        return DiagnosticsCore.isDeveloperModeEnabled(context);
    }

    public static void SetDeveloperMode(Context context, boolean enabled) {
        DiagnosticsCore.setDeveloperMode(context, enabled);
    }
}
