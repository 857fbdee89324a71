// Bridge: com.bumptech.glide.manager.r is media3's DefaultSsChunkSource.Factory (final, so wrapped) under the name the code uses.
package com.bumptech.glide.manager;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

public final class r implements SsChunkSource.Factory {
    public final DefaultSsChunkSource.Factory delegate;

    public r(DataSource.Factory dataSourceFactory) {
        this.delegate = new DefaultSsChunkSource.Factory(dataSourceFactory);
    }

    @Override
    public SsChunkSource createChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, SsManifest manifest,
            int streamElementIndex, ExoTrackSelection trackSelection, TransferListener transferListener,
            CmcdConfiguration cmcdConfiguration) {
        return delegate.createChunkSource(manifestLoaderErrorThrower, manifest, streamElementIndex, trackSelection,
                transferListener, cmcdConfiguration);
    }

    @Override
    public SsChunkSource.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        delegate.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public SsChunkSource.Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        delegate.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return delegate.getOutputTextFormat(sourceFormat);
    }
}
