-- The airport picker's database, src/main/assets/country.db: one row per city or airport (FinalDb maps the table
-- to model.entity.AirportItemAlpha; countryid CN is domestic; hot 1 puts it in the 热门城市 grid).
-- Rebuild: rm -f src/main/assets/country.db && sqlite3 src/main/assets/country.db < tools/country.sql
CREATE TABLE com_synerel_vstrip_model_entity_AirportItemAlpha (id INTEGER PRIMARY KEY AUTOINCREMENT, cityid TEXT,
    cityname TEXT, countryid TEXT, countryname TEXT, abbr TEXT, pingyin TEXT, hot INTEGER);
INSERT INTO com_synerel_vstrip_model_entity_AirportItemAlpha (cityid, cityname, countryid, countryname, abbr, pingyin, hot) VALUES
    ('BJSA', '北京', 'CN', '中国', 'BJ', 'beijing', 1),
    ('PEK', '北京首都', 'CN', '中国', 'BJSD', 'beijingshoudu', 0),
    ('PKX', '北京大兴', 'CN', '中国', 'BJDX', 'beijingdaxing', 0),
    ('SHAA', '上海', 'CN', '中国', 'SH', 'shanghai', 1),
    ('PVG', '上海浦东', 'CN', '中国', 'SHPD', 'shanghaipudong', 0),
    ('SHA', '上海虹桥', 'CN', '中国', 'SHHQ', 'shanghaihongqiao', 0),
    ('XMNA', '厦门', 'CN', '中国', 'XM', 'xiamen', 1),
    ('CTUA', '成都', 'CN', '中国', 'CD', 'chengdu', 1),
    ('TYOA', '东京', 'JP', '日本', 'DJ', 'dongjing', 1),
    ('BKKT', '曼谷', 'TH', '泰国', 'MG', 'mangu', 1),
    ('PARI', '巴黎', 'FR', '法国', 'BL', 'bali', 0);
