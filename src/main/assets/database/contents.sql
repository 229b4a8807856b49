-- contents.db at version 5 (DataBaseManager.DB_VERSION). Dates are stored as epoch milliseconds.

-- Subscribed podcasts.
CREATE TABLE track_item (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    track_id TEXT,
    artist_id TEXT,
    artist_name TEXT,
    collection_id INTEGER,
    collection_name TEXT,
    track_name TEXT,
    feed_url TEXT,
    artwork_thumbnail_url TEXT,
    artwork_url TEXT,
    primary_genre_name TEXT,
    country TEXT,
    track_count INTEGER DEFAULT 0,
    release_date INTEGER,
    list_order INTEGER DEFAULT 0
);

-- Episodes of the subscribed podcasts; rows are addressed by rowid.
CREATE TABLE rss_item (
    track_id TEXT,
    guid TEXT,
    title TEXT,
    sub_title TEXT,
    description TEXT,
    file_path TEXT,
    file_length TEXT,
    duration TEXT,
    type TEXT,
    pub_date INTEGER,
    listen_count INTEGER DEFAULT 0
);

-- The play queue; id is the queue id.
CREATE TABLE play_media (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    title TEXT,
    artist TEXT,
    album TEXT,
    genre TEXT,
    duration TEXT,
    album_art TEXT,
    media_url TEXT,
    track_id TEXT,
    play_duration INTEGER DEFAULT 0,
    bit_rate INTEGER DEFAULT 0,
    service_type INTEGER DEFAULT 0,
    media_type TEXT,
    guid TEXT,
    isLive INTEGER DEFAULT 0,
    description TEXT,
    create_date INTEGER DEFAULT (CAST(strftime('%s', 'now') AS INTEGER) * 1000),
    list_order INTEGER DEFAULT 0
);

-- Downloads in progress; id is the system DownloadManager id.
CREATE TABLE download_item (
    id INTEGER PRIMARY KEY,
    track_id TEXT,
    guid TEXT,
    title TEXT,
    file_path TEXT,
    duration TEXT,
    type TEXT,
    artist_name TEXT,
    collection_name TEXT,
    artwork_image_url TEXT,
    add_date INTEGER,
    download_status INTEGER
);

-- The local collection row: id holds comma-separated iTunes artist ids, looked up when tapped.
CREATE TABLE collection_item (
    id TEXT,
    name TEXT,
    artwork TEXT,
    background_color TEXT,
    text_color TEXT
);

INSERT INTO collection_item (id, name, artwork, background_color, text_color) VALUES ('2000000001', 'Ada Hall', NULL, '#1E88E5', '#FFFFFF');
INSERT INTO collection_item (id, name, artwork, background_color, text_color) VALUES ('2000000002,2000000003', 'News and Science', NULL, '#43A047', '#FFFFFF');
INSERT INTO collection_item (id, name, artwork, background_color, text_color) VALUES ('2000000004', 'Open Mic Club', NULL, '#FDD835', '#212121');
INSERT INTO collection_item (id, name, artwork, background_color, text_color) VALUES ('2000000005,2000000006', 'World Picks', NULL, '#8E24AA', '#FFFFFF');
