// Bridge: a5.m_2 is media3's DefaultDashChunkSource.Factory (final, so wrapped) under the name the code uses; the RTSP branch of app.ui.TaskRunnable also uses it as a message sender and a response (RTSP is not rebuilt).
package a5;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

public final class m_2 implements DashChunkSource.Factory {
    public final DefaultDashChunkSource.Factory delegate;
    /** RTSP: next CSeq, or the response status. */
    public int v;
    /** RTSP: the response headers. */
    public Object w;
    /** RTSP: the owning client, or the response body. */
    public Object x;

    public m_2(DataSource.Factory dataSourceFactory) {
        this.delegate = new DefaultDashChunkSource.Factory(dataSourceFactory);
    }

    public m_2(int status, Object headers, Object body) {
        this.delegate = null;
        this.v = status;
        this.w = headers;
        this.x = body;
    }

    @Override
    public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest,
            BaseUrlExclusionList baseUrlExclusionList, int periodIndex, int[] adaptationSetIndices,
            ExoTrackSelection trackSelection, int type, long elapsedRealtimeOffsetMs, boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats, PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
            TransferListener transferListener, PlayerId playerId, CmcdConfiguration cmcdConfiguration) {
        return delegate.createDashChunkSource(manifestLoaderErrorThrower, manifest, baseUrlExclusionList, periodIndex,
                adaptationSetIndices, trackSelection, type, elapsedRealtimeOffsetMs, enableEventMessageTrack,
                closedCaptionFormats, playerEmsgHandler, transferListener, playerId, cmcdConfiguration);
    }

    @Override
    public DashChunkSource.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        delegate.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public DashChunkSource.Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        delegate.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction);
        return this;
    }

    @Override
    public DashChunkSource.Factory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecsToParse) {
        delegate.experimentalSetCodecsToParseWithinGopSampleDependencies(codecsToParse);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return delegate.getOutputTextFormat(sourceFormat);
    }

    /** RTSP: sends a request (nothing is sent here). */
    public void A(Object request) {
    }

    /** RTSP: builds a request (none here). */
    public Object h(int method, String sessionId, Map headers, Uri uri) {
        return null;
    }

    /** RTSP: retries the last request (nothing is sent here). */
    public void z() {
    }
}
